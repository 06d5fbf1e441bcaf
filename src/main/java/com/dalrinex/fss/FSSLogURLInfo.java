package com.dalrinex.fss;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the log URL table: the log server and log version of a domain.
 */
class FSSLogURLInfo {
    final String domainCode;
    final String url;
    final String version;

    FSSLogURLInfo(String domainCode, String url, String version) {
        this.domainCode = domainCode;
        this.url = url;
        this.version = version;
    }

    JSONObject toJson() throws FSSInternalException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("domainCode", domainCode);
            jsonObj.put("url", url);
            jsonObj.put("version", version);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.SaveURLTableJsonParsingException, "FSSLogURLInfo.toJson()", e);
        }
        return jsonObj;
    }

    /**
     * A missing domain code or version stays null (toJson leaves out null values), so the log gets FSSLog's default
     * version.
     */
    static FSSLogURLInfo fromJsonObject(JSONObject jsonObj) throws JSONException {
        return new FSSLogURLInfo(jsonObj.optString("domainCode", null), jsonObj.getString("url"), jsonObj.optString("version", null));
    }
}
