package com.dalrinex.fss.config;

import com.dalrinex.fss.exception.FSSException;

/**
 * interface FSSProcessCallback
 * FSS 생성 시 결과를 받기 위한 콜백 객체
 * 해당 callback이 정의되지 않을 시 어떤 결과도 받을 수 없으니 유의
 */
public interface FSSProcessCallback {
    /**
     * Takes no arguments, so a success report carries no data.
     */
    void onSuccess();
    void onError(FSSException e);
}
