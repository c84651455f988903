package com.lorrevex.drivers.amap;

import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.baidu.mapapi.model.LatLng;

/**
 * Navigation screen (RouteManager.toGPSNavi): the navigation tip for a route given as AMap points
 * (NaviLatLng), handed on to an installed map app. SINGLE_TOP: a new route arrives through
 * onNewIntent.
 */
public class GPSNaviActivity extends NavTipActivity {

    @Override
    protected LatLng point(Bundle extras, String key) {
        NaviLatLng point = extras.getParcelable(key);
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
