package com.bytedance.framwork.core.sdkmonitor;

/**
 * Stand-in for the maker's SDK monitor (its own monitoring SDK). No monitor service is reachable,
 * so there is nothing to stop or restart.
 */
public class SDKMonitorUtils {
    /** Stops monitoring after sending what is pending. */
    public static void stopWithReport() {
    }

    public static void restart() {
    }
}
