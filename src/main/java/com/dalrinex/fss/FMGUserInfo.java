/*
 * Holds a user's profile as fixed strings and converts it to and from JSON. fromJson requires
 * userId and userName and fills the optional organisational fields with "-" when they are absent.
 * toJson writes the same keys back, mapping the userCode field to the userId key, so its output
 * can be fed to fromJson again. Both directions wrap JSONException in FSSInternalException.
 */
package com.dalrinex.fss;

import org.json.JSONException;
import org.json.JSONObject;

class FMGUserInfo {
    final String version;
    final String userCode;
    final String userName;
    final String deptCode;
    final String deptName;
    final String positionCode;
    final String positionName;
    final String companyName;
    final String email;

    FMGUserInfo(String version, String userCode, String userName, String deptCode, String deptName, String positionCode, String positionName, String companyName,
            String email) {
        this.version = version;
        this.userCode = userCode;
        this.userName = userName;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.positionCode = positionCode;
        this.positionName = positionName;
        this.companyName = companyName;
        this.email = email;
    }

    public static FMGUserInfo fromJson(String data) throws FSSInternalException {
        try {
            JSONObject parseObj = new JSONObject(data);
            String version = parseObj.optString("version");
            // getString throws JSONException when the key is missing, which becomes the exception
            // below, so userId and userName are mandatory. version uses optString and becomes ""
            // when absent.
            String userId = parseObj.getString("userId");
            String userName = parseObj.getString("userName");
            // This and the other optional fields read as "-" rather than empty when missing. For
            // example, {"userId":"u1","userName":"A"} yields deptCode "-" and email "-".
            String deptCode = parseObj.optString("deptCode", "-");
            String deptName = parseObj.optString("deptName", "-");
            String positionCode = parseObj.optString("positionCode", "-");
            String positionName = parseObj.optString("positionName", "-");
            String companyName = parseObj.optString("companyName", "-");
            String email = parseObj.optString("email", "-");
            return new FMGUserInfo(version, userId, userName, deptCode, deptName, positionCode, positionName, companyName, email);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FMGUserInfoJsonParsingException, "FMGUserInfo.fromJson()", e);
        }
    }

    /**
     * Keys mirror those read by fromJson so the result parses back; the userCode field is written
     * under "userId".
     */
    public JSONObject toJson() throws FSSInternalException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("version", this.version);
            jsonObj.put("userId", this.userCode);
            jsonObj.put("userName", this.userName);
            jsonObj.put("deptCode", this.deptCode);
            jsonObj.put("deptName", this.deptName);
            jsonObj.put("positionCode", this.positionCode);
            jsonObj.put("positionName", this.positionName);
            jsonObj.put("companyName", this.companyName);
            jsonObj.put("email", email);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FMGUserInfoJsonParsingException, "FMGUserInfo.toJson()", e);
        }
        return jsonObj;
    }
}
