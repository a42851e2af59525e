package com.ss.android.lark.utils;

import android.content.Context;

import com.ss.android.lark.jxlh.R;

/**
 * The channel this package was built for, from the build's configuration
 * (res/values/shared1_build_config.xml).
 */
public class PackageChannelManager {
    public static String getBuildPackageChannel(Context context) {
        return context.getResources().getString(R.string.lark_build_channel);
    }

    /** Whether this is a key-account (private deployment) build. */
    public static boolean isKABuildPackage(Context context) {
        return context.getResources().getBoolean(R.bool.lark_build_is_ka);
    }

    public static int getDeployMode(Context context) {
        return context.getResources().getInteger(R.integer.lark_build_deploy_mode);
    }
}
