// Stand-in for the Baidu Map SDK (not served here): marker options; a marker given an info window shows it when added.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private float anchorX = 0.5f, anchorY = 1f, scaleX = 1f, scaleY = 1f;
    private int zIndex, period = 20;
    private boolean draggable;
    private Bundle extraInfo;
    private InfoWindow infoWindow;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions infoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        if (infoWindow != null) {
            map.showInfoWindow(infoWindow);
        }
        // The Marker keeps only the position and extraInfo; the icons, anchor, scale, zIndex,
        // period and draggable flag are dropped, while the SDK's Marker keeps them.
        return new Marker(map, extraInfo, position);
    }
}
