package com.dalrinex.fss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalrinex.fss.exception.FSSException;

import org.junit.Test;

public class FSSInternalExceptionTest {
    @Test
    public void toPublicGivesCodeAndMessagePerCode() {
        FSSException permission = new FSSInternalException(FSSType.DalrinexSmartScreen, FSSExceptionCode.RequiredPermissionIsNotGranted, "READ_MEDIA_IMAGES", null).toPublic();
        assertEquals("RequiredPermissionIsNotGrantedException", permission.getErrorCode());
        assertEquals(FSSExceptionCode.RequiredPermissionIsNotGranted.getMessage() + "Permission : READ_MEDIA_IMAGES", permission.getMessage());

        FSSException policy = new FSSInternalException(FSSType.PolicyService, FSSExceptionCode.InvalidSavedPolicy, "signature", null).toPublic();
        assertEquals("InvalidSavedPolicyException", policy.getErrorCode());
        assertEquals(FSSExceptionCode.InvalidSavedPolicy.getMessage() + "Cause : signature", policy.getMessage());

        Exception cause = new IllegalStateException("disk");
        FSSException plain = new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageDeleteFileTaskFailed, "/LOG/D1", cause).toPublic();
        assertEquals("StorageDeleteFileTaskFailedException", plain.getErrorCode());
        assertEquals(FSSExceptionCode.StorageDeleteFileTaskFailed.getMessage() + "/LOG/D1", plain.getMessage());
        assertArrayEquals(cause.getStackTrace(), plain.getStackTrace());

        FSSException noInfo = new FSSInternalException(FSSType.WatermarkService, FSSExceptionCode.ImageVerificationFail, null, null).toPublic();
        assertEquals(FSSExceptionCode.ImageVerificationFail.getMessage(), noInfo.getMessage());
    }
}
