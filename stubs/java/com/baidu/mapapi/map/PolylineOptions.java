// Stand-in for the Baidu Map SDK (not served here): a line overlay's options (used by the route overlay).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Overlay(map, null);
    }
}
