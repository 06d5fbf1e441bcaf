package com.dalrinex.fss;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The captured image (base64 JPEG) that goes with the usage log of the same transId.
 */
class FSSFileLog {
    final String domainCode;
    final String transId;
    final String fileData;

    FSSFileLog(String domainCode, String transId, String fileData) {
        this.domainCode = domainCode;
        this.transId = transId;
        this.fileData = fileData;
    }

    JSONObject toJson() throws FSSInternalException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("domainCode", domainCode);
            jsonObj.put("transId", transId);
            jsonObj.put("fileData", fileData);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSFileLog.toJson()", e);
        }
        return jsonObj;
    }

    static FSSFileLog fromJson(String data) throws FSSInternalException {
        try {
            JSONObject jsonObj = new JSONObject(data);
            return new FSSFileLog(jsonObj.optString("domainCode", null), jsonObj.getString("transId"), jsonObj.getString("fileData"));
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSFileLog.fromJson()", e);
        }
    }
}
