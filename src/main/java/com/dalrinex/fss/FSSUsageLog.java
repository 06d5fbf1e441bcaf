package com.dalrinex.fss;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A usage event of a domain, e.g. a screen capture by a user at a time.
 */
class FSSUsageLog {
    final String domainCode;
    final String transId;
    final String userId;
    final String action;
    final String logTime;

    FSSUsageLog(String domainCode, String transId, String userId, String action, String logTime) {
        this.domainCode = domainCode;
        this.transId = transId;
        this.userId = userId;
        this.action = action;
        this.logTime = logTime;
    }

    JSONObject toJson() throws FSSInternalException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("domainCode", domainCode);
            jsonObj.put("transId", transId);
            jsonObj.put("userId", userId);
            jsonObj.put("action", action);
            jsonObj.put("logTime", logTime);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSUsageLog.toJson()", e);
        }
        return jsonObj;
    }

    static FSSUsageLog fromJson(String data) throws FSSInternalException {
        try {
            JSONObject jsonObj = new JSONObject(data);
            return new FSSUsageLog(jsonObj.optString("domainCode", null), jsonObj.getString("transId"), jsonObj.optString("userId", null),
                    jsonObj.getString("action"), jsonObj.getString("logTime"));
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSUsageLog.fromJson()", e);
        }
    }
}
