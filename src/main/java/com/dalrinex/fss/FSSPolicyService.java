package com.dalrinex.fss;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinex.fss.config.DalrinexSmartScreenConfig;
import com.dalrinex.fss.config.FMGData;

/**
 * Builds the policy from the FMG data of the config and keeps the accepted data in local storage.
 */
class FSSPolicyService {
    private DalrinexSmartScreenConfig config;

    void update(DalrinexSmartScreenConfig config) {
        this.config = config;
    }

    /**
     * The policy XML must carry a valid RSA signature (checked with its own CERT or else the
     * licence certificate) and the user info JSON must parse; only then are both stored.
     */
    FSSPolicy getPolicy(Context context) throws FSSInternalException {
        FMGData fmgData = config.getFmgData();
        // Every missing field is named, e.g. "userInfoResponse;licenseCert;".
        String emptyFieldNames = "";
        if (fmgData == null) {
            emptyFieldNames += "fmgData;";
        } else {
            if (TextUtils.isEmpty(fmgData.getPolicyResponse())) {
                emptyFieldNames += "policyResponse;";
            }
            if (TextUtils.isEmpty(fmgData.getUserInfoResponse())) {
                emptyFieldNames += "userInfoResponse;";
            }
            if (TextUtils.isEmpty(fmgData.getLicenseCert())) {
                emptyFieldNames += "licenseCert;";
            }
        }
        if (!emptyFieldNames.isEmpty()) {
            throw new FSSInternalException(FSSType.PolicyService, FSSExceptionCode.RequiredFieldIsEmpty, emptyFieldNames, null);
        }

        String policyData = fmgData.getPolicyResponse();
        FMGPolicy fmgPolicy = FMGPolicy.fromXmlString(policyData, config.isCheckValidWatermark(), fmgData.getLicenseCert());
        if (!fmgPolicy.checkValidData(policyData)) {
            throw new FSSInternalException(FSSType.PolicyService, FSSExceptionCode.InvalidSavedPolicy, "signature does not match", null);
        }
        FMGUserInfo userInfo = FMGUserInfo.fromJson(fmgData.getUserInfoResponse());

        FSSLocalDataSource.getInstance().updateFMGPolicy(config, policyData);
        FSSLocalDataSource.getInstance().updateFMGUserInfo(config, fmgData.getUserInfoResponse());

        return new FSSPolicy(
                new FSSWatermarkPolicy(fmgPolicy.watermarkList, userInfo),
                new FSSScreenCapturePolicy(fmgPolicy.preventScreenCapture),
                new FSSLogPolicy(config.getDsdCode(), userInfo.userCode, fmgPolicy.isSendUsageLog, fmgPolicy.isSendImageFileLog,
                        fmgPolicy.logImageQuality, fmgPolicy.flasLogUrl, fmgPolicy.flasLogVersion)
        );
    }

    /**
     * Returns the stored policy XML of the configured user.
     */
    String debugPrintPolicy(Context context) throws FSSInternalException {
        return FSSLocalDataSource.getInstance().getPolicyData(config);
    }
}
