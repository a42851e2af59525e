package com.ss.android.lark.map.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The AMap API key of the build: the application's meta-data "com.amap.api.v2.apikey", or empty
 * when the build has none.
 */
public final class AMapKeyManager {
    private static final AMapKeyManager INSTANCE = new AMapKeyManager();

    private AMapKeyManager() {
    }

    public static AMapKeyManager getInstance() {
        return INSTANCE;
    }

    public String getApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData == null ? null : info.metaData.getString("com.amap.api.v2.apikey");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
