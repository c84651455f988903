// Stand-in for the Baidu Map SDK (not served here): the map view is a plain FrameLayout holding a BaiduMap that renders nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is drawn, so there is no scale bar to show. */
    public void showScaleControl(boolean show) {
    }

    /** Nothing is drawn, so there are no zoom buttons to show. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loaded();
    }
}
