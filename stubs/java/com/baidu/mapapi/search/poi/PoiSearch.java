// Stand-in for the Baidu Map SDK (not served here): POI search answered from the places in places.json, delivered on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer(Places.find(option.city, option.keyword, null, 0), option.pageNum, option.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer(Places.find(null, option.keyword, option.location, option.radius), option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private boolean answer(List<PoiInfo> found, int pageNum, int pageCapacity) {
        // Answered from the local places.json rather than from Baidu's servers, so only places
        // listed there can ever be found.
        int from = Math.min(found.size(), pageNum * pageCapacity);
        final PoiResult result = new PoiResult(found.subList(from, Math.min(found.size(), from + pageCapacity)));
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
