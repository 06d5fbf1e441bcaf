package com.dalrinex.fss;

/**
 * Internal error codes. The public code is the name plus "Exception"; the message ends in ". " so
 * that toPublic can append the extra info.
 */
enum FSSExceptionCode {
    RequiredFieldIsEmpty("Required field is empty. "),
    RequiredPermissionIsNotGranted("Required permission is not granted. "),
    InvalidSavedPolicy("Policy is not valid. "),
    NotFoundSavedPolicyForUserId("No policy is loaded for the user. "),
    AlreadyUnRegisteredLibrary("Library is already unregistered. "),
    FMGPolicyXMLParsingException("Policy XML can't be parsed. "),
    FMGUserInfoJsonParsingException("User info JSON can't be parsed. "),
    FSSLogJsonParsingException("Log JSON can't be made or parsed. "),
    MakingRootFileIsFailed("Root directory can't be made. "),
    LoadScreenShotImageFailed("Screenshot image can't be loaded. "),
    ReadFileIOException("File can't be read. "),
    WriteFileIOException("File can't be written. "),
    ClassInitailizeFailed("Class is not initialized. "),
    StorageMakeRequiredDirectoryFail("Required directory can't be made. "),
    ReadFileIsNotExist("File to read doesn't exist. "),
    SaveURLTableJsonParsingException("Log URL table can't be written as JSON. "),
    getURLTableJsonParsingException("Log URL table JSON can't be parsed. "),
    DeleteURLInfoJsonParsingException("Log URL table can't be written after a delete. "),
    StorageDeleteFileTaskFailed("File can't be deleted. "),
    NotSupportAlgorithm("Algorithm or encoding is not supported. "),
    ImageVerificationFail("Image watermark digest doesn't match. ");

    private final String message;

    FSSExceptionCode(String message) {
        this.message = message;
    }

    String getCode() {
        return name();
    }

    String getMessage() {
        return message;
    }
}
