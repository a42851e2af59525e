package com.ss.android.lark.image;

import com.ss.android.lark.log.Log;

/**
 * Starts the image module. ImageLoader hands its work to Glide, which sets itself up on first use
 * (PreloadGlideTask moves that ahead), so the module has nothing else to prepare.
 */
public class ImageModuleInitializer {
    private static volatile boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.i("ImageModuleInitializer", "image module initialized");
    }
}
