package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 状态
 */
public class GpsUtil {

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static boolean isOPen(Context context) {
        // Network-only location still gives true; check GPS_PROVIDER alone if satellite fixes are
        // needed.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
