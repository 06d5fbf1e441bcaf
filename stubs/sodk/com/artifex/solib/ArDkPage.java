// Stand-in for the SDK's ArDkPage (not served): one page of a document.
package com.artifex.solib;

public abstract class ArDkPage
{
}
