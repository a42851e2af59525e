package com.norriren.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's own version codes. */
public class ApkUtil {
    /** The version code from the manifest; 0 when it can't be read. */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The version name from the manifest; "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The code of the app's update: the same as its version code. */
    public static long getUpdateVersionCode(Context context) {
        return getAppVersionCode(context);
    }
}
