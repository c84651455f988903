/*
 * Map settings: a fixed 30 * 1000 location interval, a storage key, and a default city and zoom
 * level that can change.
 */
package com.lorrevex.drivers.constant;

public class ConstantsMap {
    public static final int LOCATION_INTERVAL = 30 * 1000;
    public static String currentCity = "北京";
    public static float mZoom = 17f;
    public static final String LAST_LOCATION = "last_location";
}
