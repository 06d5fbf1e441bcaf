package com.dalrinex.fss;

/**
 * A request to the FMG gateway: where it goes, what it asks for and its body. This app gets the
 * FMG data from the Dart side, so nothing sends one.
 */
abstract class FSSFMGProtocol {
    final String url;
    final FSSNetworkProtocolType type;
    final String version;
    final String contentType;

    FSSFMGProtocol(String url, FSSNetworkProtocolType type, String version, String contentType) {
        this.url = url;
        this.type = type;
        this.version = version;
        this.contentType = contentType;
    }

    abstract String getBody() throws FSSInternalException;
}
