package com.norriren.framework.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Recognises vendor-customised Android ROMs by the device maker.
 */
public class RomUtils {
    private static final String[] VENDORS = {"xiaomi", "redmi", "huawei", "honor", "oppo", "vivo", "oneplus", "realme", "meizu"};

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean isVivo() {
        return "vivo".equals(manufacturer());
    }

    /** A ROM that its maker customised, with its own clipboard and lock screen behaviour. */
    public static boolean isVendorRom() {
        String maker = manufacturer();
        for (String vendor : VENDORS) {
            if (vendor.equals(maker)) {
                return true;
            }
        }
        return false;
    }

    /** A ROM whose clipboard access the clipboard guard watches. */
    public static boolean isTargetRom() {
        return isVendorRom();
    }

    /** Whether a notification must check the lock screen itself before showing. */
    public static boolean needCheckKeyguard() {
        return isVendorRom();
    }
}
