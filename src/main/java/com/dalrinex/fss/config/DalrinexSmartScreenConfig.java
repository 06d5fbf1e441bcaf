package com.dalrinex.fss.config;

/**
 * FSS object init config class
 */
public class DalrinexSmartScreenConfig {

    /**
     * Fields are package-private and final, so classes in com.dalrinex.fss.config can read them
     * directly without the getters.
     */
    final String serverURL;
    final String userId;
    final String dsdCode;
    final boolean isOnAllScreenWatermark;
    final boolean isOnPreventAllScreenShot;
    final boolean isCheckValidWatermark;
    final FMGData fmgData;

    /**
     * @param serverURL Dalrinex FMG Server URL
     * @param userId user ID
     * @param dsdCode Electronic Document Security Policy Collection Code
     * @param isOnAllScreenWatermark All-screen watermark status by default
     * @param isOnPreventAllScreenShot All-screen capture prevention state by default
     */
    public DalrinexSmartScreenConfig(String serverURL, String userId, String dsdCode,  boolean isOnAllScreenWatermark,  boolean isOnPreventAllScreenShot) {
        // This constructor always turns valid-watermark checking on and leaves fmgData null.
        this.serverURL = serverURL;
        this.userId = userId;
        this.dsdCode = dsdCode;
        this.isOnAllScreenWatermark = isOnAllScreenWatermark;
        this.isOnPreventAllScreenShot = isOnPreventAllScreenShot;
        this.isCheckValidWatermark = true;
        this.fmgData = null;
    }

    /**
     * @param serverURL Dalrinex FMG Server URL
     * @param userId user ID
     * @param dsdCode Electronic Document Security Policy Collection Code
     * @param isOnAllScreenWatermark All-screen watermark status by default
     * @param isOnPreventAllScreenShot All-screen capture prevention state by default
     */
    public DalrinexSmartScreenConfig(String serverURL, String userId, String dsdCode,  boolean isOnAllScreenWatermark,  boolean isOnPreventAllScreenShot, boolean isCheckValidWatermark) {
        // Same as the five-argument form, but the caller chooses isCheckValidWatermark; fmgData
        // still stays null.
        this.serverURL = serverURL;
        this.userId = userId;
        this.dsdCode = dsdCode;
        this.isOnAllScreenWatermark = isOnAllScreenWatermark;
        this.isOnPreventAllScreenShot = isOnPreventAllScreenShot;
        this.isCheckValidWatermark = isCheckValidWatermark;
        this.fmgData = null;
    }

    /**
     * @param serverURL Dalrinex FMG Server URL
     * @param userId user ID
     * @param dsdCode Electronic Document Security Policy Collection Code
     * @param isOnAllScreenWatermark All-screen watermark status by default
     * @param isOnPreventAllScreenShot All-screen capture prevention state by default
     */
    public DalrinexSmartScreenConfig(String serverURL, String userId, String dsdCode,  boolean isOnAllScreenWatermark,  boolean isOnPreventAllScreenShot, boolean isCheckValidWatermark, FMGData fmgData) {
        // Only this constructor sets fmgData; passing null here gives the same state as the
        // shorter constructors.
        this.serverURL = serverURL;
        this.userId = userId;
        this.dsdCode = dsdCode;
        this.isOnAllScreenWatermark = isOnAllScreenWatermark;
        this.isOnPreventAllScreenShot = isOnPreventAllScreenShot;
        this.isCheckValidWatermark = isCheckValidWatermark;
        this.fmgData = fmgData;
    }

    public String getDsdCode() {
        return dsdCode;
    }

    /**
     * Returns null for any object built with the five- or six-argument constructor.
     */
    public FMGData getFmgData() {
        return fmgData;
    }

    public String getServerURL() {
        return serverURL;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Always true when the five-argument constructor was used.
     */
    public boolean isCheckValidWatermark() {
        return isCheckValidWatermark;
    }

    public boolean isOnAllScreenWatermark() {
        return isOnAllScreenWatermark;
    }

    public boolean isOnPreventAllScreenShot() {
        return isOnPreventAllScreenShot;
    }
}
