package com.dalrinex.fss;

import java.util.ArrayList;

/**
 * The watermarks to draw and the user whose details fill their text tokens.
 */
class FSSWatermarkPolicy {
    final ArrayList<FSSWatermark> watermarkList;
    final FMGUserInfo userInfo;

    FSSWatermarkPolicy(ArrayList<FSSWatermark> watermarkList, FMGUserInfo userInfo) {
        this.watermarkList = watermarkList;
        this.userInfo = userInfo;
    }
}
