package com.dalrinex.fss;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class FMGUserInfoProtocol.
 */

class FMGUserInfoProtocol extends FSSFMGProtocol {
    final String deviceId;
    final String userId;

    /**
     * Instantiates a new FMG user info protocol.
     *
     * @param serverUrl the server url
     * @param version the version
     * @param deviceId the device id
     * @param userId the user id
     */
    FMGUserInfoProtocol(String serverUrl, String version, String deviceId, String userId) {
        // The request is sent as application/json, although getBody returns the encrypted form of
        // the JSON.
        super(serverUrl + "/drmone/mobile/fs/gateway/userinfo.do", FSSNetworkProtocolType.UserInfo, version, "application/json");
        this.deviceId = deviceId;
        this.userId = userId;
    }

    /**
     * Gets the encrypted request body.
     *
     * @return the data
     */
    @Override
    String getBody() throws FSSInternalException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("version", this.version);
            jsonObj.put("deviceId", this.deviceId);
            jsonObj.put("userId", userId);
            // getBytes() uses the platform default charset. The catch covers only building the
            // object, not the encryption.
            return FSSCryptoUtil.encrypt(jsonObj.toString().getBytes());
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FMGUserInfoJsonParsingException, "FMGUserInfoProtocol.getBody", e);
        }
    }
}
