package com.dalrinex.fss;

/**
 * One watermark of the policy. value is the encoded text, or the base64 image data.
 */
class FSSWatermark {
    final String type;
    final String position;
    final String align;
    final String transparency;
    final String size;
    final String angle;
    final String encoding;
    final String value;
    final boolean isCheckValidWatermark;
    final String digestValue;

    FSSWatermark(String type, String position, String align, String transparency, String size, String angle, String encoding, String textData) {
        this.type = type;
        this.position = position;
        this.align = align;
        this.transparency = transparency;
        this.size = size;
        this.angle = angle;
        this.encoding = encoding;
        this.value = textData;
        this.isCheckValidWatermark = false;
        this.digestValue = null;
    }

    /**
     * The watermark service always reads the image as base64 and checks it with SHA-1 against a
     * base64 digest, so the image type and digest algorithm and encoding are not kept.
     */
    FSSWatermark(String type, String position, String align, String transparency, String size, String imageType, boolean validate,
                 String digestAlgorithm, String digestEncoding, String digestValue, String imageDataEncoding, String imageData) {
        this.type = type;
        this.position = position;
        this.align = align;
        this.transparency = transparency;
        this.size = size;
        this.angle = null;
        this.encoding = imageDataEncoding;
        this.value = imageData;
        this.isCheckValidWatermark = validate;
        this.digestValue = digestValue;
    }
}
