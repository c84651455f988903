// Stand-in for the Baidu Map SDK (not served here): a text label overlay's options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {

    private LatLng position;
    private String text;
    private int bgColor, fontSize = 12, fontColor = 0xFF000000;
    private float rotate;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        // Returns a bare Overlay and drops the text and styling, where the SDK returns a Text
        // overlay.
        return new Overlay(map, null);
    }
}
