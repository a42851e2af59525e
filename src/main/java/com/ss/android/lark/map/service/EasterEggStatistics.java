package com.ss.android.lark.map.service;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.ss.android.lark.log.Log;

/**
 * Creates the AMap location client; null when the SDK refuses (it throws until privacy consent
 * is recorded).
 */
final class EasterEggStatistics {
    private EasterEggStatistics() {
    }

    static AMapLocationClient createLocationClient(Context context) {
        try {
            return new AMapLocationClient(context);
        } catch (Exception e) {
            Log.e("LocationServiceAmap", "cannot create the AMap client: " + e);
            return null;
        }
    }
}
