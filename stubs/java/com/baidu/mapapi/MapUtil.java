// Stand-in for the app's Baidu map helper kept in the SDK package (its source is not in the commit): info window for a point.
package com.baidu.mapapi;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

public class MapUtil {

    /**
     * An info window showing text above the point.
     */
    public static InfoWindow addPointWindow(Context context, LatLng latLng, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(20, 10, 20, 10);
        return new InfoWindow(view, latLng, -60);
    }
}
