package com.ss.android.lark.monitor.bitmap;

import android.graphics.Bitmap;

/**
 * Guards bitmap sizes. A bitmap above 100 MB can't be drawn, so a request for one is scaled down,
 * keeping its aspect ratio, to fit; bitmaps above 20 MB are logged.
 */
public class BitmapSizeHelper {
    private static final String TAG = "BitmapSizeHelper";
    private static final long MAX_BYTES = 100L * 1024 * 1024;
    private static final long LARGE_BYTES = 20L * 1024 * 1024;

    /**
     * The width, height and config to use instead, or an empty array when the requested size is
     * fine.
     */
    public static Object[] adjustBitmapSize(int width, int height, Bitmap.Config config) {
        long bytes = bytes(width, height, config);
        if (bytes <= MAX_BYTES) {
            return new Object[0];
        }
        double scale = Math.sqrt((double) MAX_BYTES / bytes);
        int newWidth = Math.max(1, (int) (width * scale));
        int newHeight = Math.max(1, (int) (height * scale));
        android.util.Log.w(TAG, "bitmap " + width + "x" + height + " scaled to " + newWidth + "x" + newHeight);
        return new Object[]{newWidth, newHeight, config};
    }

    public static Object[] adjustCreateArgs(int width, int height, Bitmap.Config config) {
        return adjustBitmapSize(width, height, config);
    }

    public static void recordBitmapSize(int width, int height, Bitmap.Config config) {
        long bytes = bytes(width, height, config);
        if (bytes > LARGE_BYTES) {
            android.util.Log.w(TAG, "large bitmap " + width + "x" + height + ": " + bytes + " bytes");
        }
    }

    private static long bytes(int width, int height, Bitmap.Config config) {
        return (long) width * height * bytesPerPixel(config);
    }

    private static int bytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            return 4;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }
}
