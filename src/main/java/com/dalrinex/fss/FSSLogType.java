package com.dalrinex.fss;

/**
 * The value names the log files and the log header type; neither value contains the other.
 */
enum FSSLogType {
    DocumentLog,
    FileLog;

    String getValue() {
        return name();
    }
}
