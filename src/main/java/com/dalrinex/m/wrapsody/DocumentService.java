/*
 * Declares two no-argument operations, one for DRM documents and one for normal documents.
 */
package com.dalrinex.m.wrapsody;

public interface DocumentService {
    void openDRMDocument();
    void openNormalDocument();

}
