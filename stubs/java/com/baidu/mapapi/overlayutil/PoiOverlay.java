// Stand-in for the Baidu map demo's overlay helpers (copied into apps, not SDK API): one marker per found place; a tap calls onPoiClick(index).
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {

    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return options;
        }
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            if (mPoiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            options.add(new MarkerOptions().position(mPoiResult.getAllPoi().get(i).location).extraInfo(bundle));
        }
        return options;
    }

    /** Called with the tapped place's index in the result; true when handled. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
