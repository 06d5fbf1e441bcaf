package com.dalrinex.fss;

/**
 * The policy split by the service that applies each part.
 */
class FSSPolicy {
    final FSSWatermarkPolicy watermarkPolicy;
    final FSSScreenCapturePolicy screenCapturePolicy;
    final FSSLogPolicy logPolicy;

    FSSPolicy(FSSWatermarkPolicy watermarkPolicy, FSSScreenCapturePolicy screenCapturePolicy, FSSLogPolicy logPolicy) {
        this.watermarkPolicy = watermarkPolicy;
        this.screenCapturePolicy = screenCapturePolicy;
        this.logPolicy = logPolicy;
    }
}
