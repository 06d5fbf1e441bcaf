/*
 * Holds the settings of a log call as final fields, with the constructor replacing each absent
 * argument by a fixed default.
 */
package com.dalrinex.fss;

class FSSLogAPI {
    final String version;
    final int encType;
    final String lang;
    final String langTag;
    final String msg;

    FSSLogAPI(String version, int encType, String lang, String langTag, String msg) {

        if (version != null) {
            this.version = version;
        } else {
            this.version = "1.0";
        }

        // -1 marks a missing encType and becomes 2; any other value, including 0, is kept.
        if (encType != -1) {
            this.encType = encType;
        } else {
            this.encType = 2;
        }

        if (lang != null) {
            this.lang = lang;
        } else {
            this.lang = "ko";
        }

        if (langTag != null) {
            this.langTag = langTag;
        } else {
            this.langTag = "ko-KR";
        }

        if (msg != null) {
            this.msg = msg;
        } else {
            this.msg = "";
        }
    }
}
