/*
 * Queries the system LocationManager on every call, so the result reflects the current settings.
 */
package com.zentavo.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    /**
     * 定位服务是否开启，GPS或网络定位任一开启即可
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Short-circuits: the network provider is asked only when GPS is off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
