/*
 * Process-wide last known position and time in static fields, zero until first written.
 */
package com.lorrevex.drivers.model;

public class CurrentLocation {
    public static long locTime;
    public static double longitude;
    public static double latitude;
}
