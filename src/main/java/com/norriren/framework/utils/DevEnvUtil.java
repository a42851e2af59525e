package com.norriren.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells a development build from a release one: a development package is a debuggable one.
 */
public class DevEnvUtil {
    public static boolean isDevelopPackage(Context context) {
        return isDebugMode(context);
    }

    public static boolean isDebugMode(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
