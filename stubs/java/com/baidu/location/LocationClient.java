// Stand-in for the Baidu Location SDK (not served here): hands on to Android's LocationManager (GPS provider) and reports each fix as a BDLocation on the main thread.
package com.baidu.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toBDLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The real SDK runs as a foreground service here; the stand-in has no service to promote. */
    public void enableLocInForeground(int id, Notification notification) {
    }

    /**
     * Reports the last known GPS fix at once, if there is one, then asks for fixes every scanSpan
     * ms (one fix when scanSpan is below 1000 and no last fix was known). Without location
     * permission or a GPS provider it reports TypeCriteriaException.
     */
    public void start() {
        try {
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                deliver(toBDLocation(last));
            }
            if (option.scanSpan >= 1000) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0f, gpsListener, Looper.getMainLooper());
            } else if (last == null) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, gpsListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            BDLocation failed = new BDLocation();
            failed.setLocType(BDLocation.TypeCriteriaException);
            deliver(failed);
        }
    }

    public void stop() {
        locationManager.removeUpdates(gpsListener);
        main.removeCallbacksAndMessages(null);
    }

    private void deliver(final BDLocation location) {
        main.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private static BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setAltitude(fix.getAltitude());
        location.setSpeed(fix.getSpeed() * 3.6f);
        location.setDirection(fix.getBearing());
        location.setRadius(fix.getAccuracy());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime())));
        return location;
    }
}
