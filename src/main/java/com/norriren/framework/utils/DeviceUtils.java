package com.norriren.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sizes, and the pad allow and block lists from the settings.
 */
public class DeviceUtils {
    private static volatile List<String> padWhiteList = new ArrayList<>();
    private static volatile List<String> padBlockList = new ArrayList<>();

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full height of the display, system bars included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        return windowManager.getCurrentWindowMetrics().getBounds().height();
    }

    /** Device models treated as pads even if they don't look like one, and models never treated as pads. */
    public static void setPadConfig(List<String> whiteList, List<String> blockList) {
        padWhiteList = whiteList == null ? new ArrayList<>() : new ArrayList<>(whiteList);
        padBlockList = blockList == null ? new ArrayList<>() : new ArrayList<>(blockList);
    }
}
