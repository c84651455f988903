// Stand-in for the Baidu Map SDK (not served here): reverse geocoding answered from the asked point and the places near it in places.json, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.Places;

import java.util.List;

public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> near = Places.find(null, null, option.location, option.radius);
        int from = Math.min(near.size(), option.pageNum * option.pageSize);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                near.subList(from, Math.min(near.size(), from + option.pageSize)));
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
