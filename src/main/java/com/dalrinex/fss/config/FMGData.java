/*
 * Immutable holder for three strings: a policy response, a user info response and a license
 * certificate. Each is set once by the constructor and read only through its getter.
 */
package com.dalrinex.fss.config;

/**
 * class FMGData
 * FMG에서 생성된 Policy, UserInfo, LicenseCert
 */
public class FMGData {
    private final String policyResponse;
    private final String userInfoResponse;
    private final String licenseCert;

    /**
     * Stores each reference exactly as given, with no null or format checks.
     */
    public FMGData(String policyResponse, String userInfoResponse, String licenseCert) {
        this.policyResponse = policyResponse;
        this.userInfoResponse = userInfoResponse;
        this.licenseCert = licenseCert;
    }

    public String getLicenseCert() {
        return licenseCert;
    }

    public String getPolicyResponse() {
        return policyResponse;
    }

    public String getUserInfoResponse() {
        return userInfoResponse;
    }
}
