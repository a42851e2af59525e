package com.norriren.framework.utils;

import android.content.Context;
import android.os.Build;

/** The CPU instruction set the app runs with. */
public class CpuAbiUtils {
    /** Whether the app runs as a 64-bit process. */
    public static boolean is64Bit(Context context) {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 && android.os.Process.is64Bit();
    }
}
