package com.dalrinex.fss;

/**
 * What to log on a screen capture, and where. Logs are kept and sent per domain (the config's
 * dsdCode).
 */
class FSSLogPolicy {
    final String domainCode;
    final String userId;
    final boolean isSendUsageLog;
    final boolean isSendImageFileLog;
    final String logImageQuality;
    final String logUrl;
    final String logVersion;

    FSSLogPolicy(String domainCode, String userId, boolean isSendUsageLog, boolean isSendImageFileLog, String logImageQuality, String logUrl, String logVersion) {
        this.domainCode = domainCode;
        this.userId = userId;
        this.isSendUsageLog = isSendUsageLog;
        this.isSendImageFileLog = isSendImageFileLog;
        this.logImageQuality = logImageQuality;
        this.logUrl = logUrl;
        this.logVersion = logVersion;
    }
}
