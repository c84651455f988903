// Stand-in for the Baidu Map SDK (not served here): something added to a BaiduMap; remove() takes it off again.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    private final BaiduMap map;
    private final Bundle extraInfo;

    Overlay(BaiduMap map, Bundle extraInfo) {
        this.map = map;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
