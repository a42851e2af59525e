package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's context: no kernel, so no kernel versions. */
public class TTWebContext {
    private static final TTWebContext INSTANCE = new TTWebContext();

    public static TTWebContext a() {
        return INSTANCE;
    }

    /** Whether the kernel's own settings are in use: no. */
    public static boolean h() {
        return false;
    }

    /** The SDK's safe-content-check version. */
    public static String as() {
        return "0";
    }

    /** The kernel version the SDK may update to. */
    public String k(boolean full) {
        return "0";
    }

    /** The loaded kernel version. */
    public String j(boolean full) {
        return "0";
    }

    /** The kernel's safe-content-check version. */
    public String ao() {
        return "0";
    }
}
