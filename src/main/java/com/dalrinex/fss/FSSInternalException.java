/*
 * Carries a library error as an FSSType and FSSExceptionCode pair plus info text and an optional
 * cause. Building one already logs an error line, leaveInternalLog logs the fuller message, and
 * toPublic turns it into the FSSException given to callers.
 */
package com.dalrinex.fss;

import com.dalrinex.fss.exception.FSSException;

import java.util.Arrays;

class FSSInternalException extends Exception {

    FSSExceptionCode errorCode;
    FSSType serviceType;

    String exceptionExtraInfo;
    Exception originException;

    FSSInternalException(FSSType service, FSSExceptionCode errorCode, String exceptionExtraInfo, Exception originException) {
        // Logged at construction, so an instance that is never thrown, as in loadScreenshotImage,
        // still leaves a line when FSSInternalLog logging is on.
        FSSInternalLog.e("DalrinexSmartScreen", "FSSLibrary Error Occurred :" + service.getValue() + ":" + errorCode.getCode() + "\n info : " + exceptionExtraInfo);
        this.serviceType = service;
        this.errorCode = errorCode;

        this.exceptionExtraInfo = exceptionExtraInfo;
        this.originException = originException;

    }

    /**
     * Exception의 상태값을 Internal Log에 남기기 위한 함수
     */
    void leaveInternalLog() {
        if (originException != null) {
            // With a cause present, the cause's stack frames are appended as one Arrays.toString
            // line.
            FSSInternalLog.e(serviceType.getValue(), errorCode.getMessage()
                    + "\n info : " + exceptionExtraInfo + "\n"
                    + Arrays.toString(originException.getStackTrace()));
        } else {
            FSSInternalLog.e(serviceType.getValue(),
                    errorCode.getMessage() + "\n info : " + exceptionExtraInfo);
        }
    }

    /**
     * Public Exception 으로 변환하기 위한 함수
     *
     * @return 변환 완료된 Public Exception
     */
    FSSException toPublic() {
        // A code "X" becomes "XException".
        String errorCode = this.errorCode.getCode() + "Exception";
        String errorMessage = this.errorCode.getMessage();

        // Permission and saved-policy codes get a labelled suffix even when the info is null,
        // which then reads "null"; other codes append the info only when it is non-null.
        switch (this.errorCode) {
            case RequiredPermissionIsNotGranted:
                errorMessage += ("Permission : " + exceptionExtraInfo);
                break;
            case NotFoundSavedPolicyForUserId:
            case InvalidSavedPolicy:
                errorMessage += ("Cause : " + exceptionExtraInfo);
                break;
            default:
                if (exceptionExtraInfo != null) {
                    errorMessage += exceptionExtraInfo;
                }
                break;
        }
        leaveInternalLog();
        FSSException publicException = new FSSException(errorCode, errorMessage);

        if (originException != null) {
            // The public exception takes the cause's stack trace, so it points at the underlying
            // failure rather than at this method.
            publicException.setStackTrace(originException.getStackTrace());
        }

        return publicException;
    }
}
