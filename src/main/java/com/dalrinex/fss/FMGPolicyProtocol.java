package com.dalrinex.fss;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Map;

/**
 * The Class FMGPolicyProtocol.
 */
class FMGPolicyProtocol extends FSSFMGProtocol {
    final String deviceId;
    final String userId;
    final String policyRevision;

    /**
     * Instantiates a new FMG policy protocol.
     *
     * @param serverUrl the server url
     * @param version the version
     * @param deviceId the device id
     * @param userId the user id
     * @param policyRevision the policy revision
     */
    FMGPolicyProtocol(String serverUrl, String version, String deviceId, String userId, String policyRevision) {
        // A fixed path is appended to serverUrl, so a trailing slash on serverUrl gives a double
        // slash.
        super(serverUrl + "/drmone/mobile/gateway/policy.do", FSSNetworkProtocolType.Policy, version, "application/x-www-form-urlencoded");
        this.deviceId = deviceId;
        this.userId = userId;
        this.policyRevision = policyRevision;
    }

    /**
     * Gets the data.
     *
     * @return the data
     */
    @Override
    String getBody() {

        ContentValues values = new ContentValues();
        values.put("version", this.version);
        values.put("requestType", 5);
        values.put("deviceId", this.deviceId);
        values.put("userId", this.userId);
        values.put("revision", this.policyRevision);

        StringBuffer sbuf = new StringBuffer();
        boolean bFlag = false;
        // Key order follows valueSet() iteration, which need not match the put order. A null
        // deviceId, userId or revision fails in toString() with NullPointerException.
        for (Map.Entry<String, Object> value : values.valueSet()) {
            String temp = value.getKey();
            String temp2 = Uri.encode(value.getValue().toString());

            // A separator goes before every entry except the first, giving for example "a=1&b=2".
            if (bFlag) {
                sbuf.append("&");
            }
            sbuf.append(temp);
            sbuf.append("=");
            sbuf.append(temp2);
            if (!bFlag && values.size() >= 2) {
                bFlag = true;
            }
        }
        return sbuf.toString();
    }

}
