package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's result listener.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
