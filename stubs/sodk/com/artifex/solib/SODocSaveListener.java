// Stand-in for the SDK's SODocSaveListener (not served): hears how a document's save ended (0 is done).
package com.artifex.solib;

public interface SODocSaveListener
{
    void onComplete(int result, int errorCode);
}
