package com.dalrinex.fss;

class FSSScreenCapturePolicy {
    final boolean isPreventScreenShot;

    FSSScreenCapturePolicy(boolean isPreventScreenShot) {
        this.isPreventScreenShot = isPreventScreenShot;
    }
}
