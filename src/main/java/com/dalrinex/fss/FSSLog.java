/*
 * Wraps a log body in a fixed envelope: toJson yields
 * {"header":{"version":...,"type":...},"body":body}, with the type taken from the FSSLogType
 * value.
 */
package com.dalrinex.fss;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FSSLog {
    final FSSLogType logType;
    final String version;
    final JSONArray body;


    FSSLog(FSSLogType logType, String version, JSONArray body) {
        this.logType = logType;
        if (version != null) {
            this.version = version;
        } else {
            // A null version falls back to "1.2", so the header always carries a version.
            this.version = "1.2";
        }
        this.body = body;
    }

    JSONObject toJson() throws FSSInternalException{
        JSONObject head = new JSONObject();
        try {
            head.put("version", version);
            head.put("type", logType.getValue());
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSLog.toJson() - makeHeader", e);

        }
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("header", head);
            // The body array is put as given; a null body leaves out the "body" key, since
            // JSONObject.put removes a key whose value is null.
            finalObject.put("body", body);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSLog.toJson()", e);
        }
        return finalObject;
    }
}
