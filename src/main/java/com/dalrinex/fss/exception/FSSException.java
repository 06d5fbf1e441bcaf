package com.dalrinex.fss.exception;

/**
 * The library's public error: a code such as "RequiredFieldIsEmptyException" and a message that
 * carries the details.
 */
public class FSSException extends Exception {
    private final String errorCode;

    public FSSException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
