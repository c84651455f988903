// Stand-in for the Baidu map demo's overlay helpers (copied into apps, not SDK API): a driving route as start and end markers joined by a line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).zIndex(10));
        options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).zIndex(10));
        options.add(new PolylineOptions().points(Arrays.asList(mRouteLine.getStarting().getLocation(),
                mRouteLine.getTerminal().getLocation())));
        return options;
    }

    /** Route markers carry nothing to show, so a tap on them is not consumed. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
