package com.bytedance.ee.lark.infra.foundation.utils;

import android.content.Context;

/** Facts about the app itself. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The version name from the manifest; "" when it can't be read. */
    public static String getVersionName(Context context) {
        return AppVersionUtils.getVersionName(context);
    }
}
