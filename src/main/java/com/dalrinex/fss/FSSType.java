package com.dalrinex.fss;

/**
 * The part of the library an error comes from; the value is the log tag.
 */
enum FSSType {
    DalrinexSmartScreen,
    PolicyService,
    Data,
    FSSFileUtil,
    Storage,
    WatermarkService;

    String getValue() {
        return name();
    }
}
