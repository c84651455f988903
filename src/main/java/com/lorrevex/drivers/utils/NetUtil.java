/*
 * Classifies the current connection as none, Wi-Fi or mobile from the active network that
 * ConnectivityManager reports.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * -1 no connection, 0 mobile (or other), 1 Wi-Fi.
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting or has dropped also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_WIFI gives NETWORK_WIFI; any other connected type falls to NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
