package com.ss.android.lark.ttwebview.bridge;

/** The bridge between the web view kernel and the app's JS bridge; set up once the kernel is on. */
public class TTWebViewBridge {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
