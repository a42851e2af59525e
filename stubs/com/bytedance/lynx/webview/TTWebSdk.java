package com.bytedance.lynx.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.lynx.webview.internal.a_2;
import com.bytedance.lynx.webview.internal.m;

/**
 * Stand-in for the TTWebView kernel's SDK (an outside web view engine that is not rebuilt). No
 * kernel is ever loaded, so every web view is Android's own WebView: isTTWebView answers false,
 * kernel-only features are unsupported, and the settings and load policy calls only record what
 * was asked.
 */
public class TTWebSdk {
    /** Which kernels the SDK may load. */
    public enum LoadPolicy {
        builtin_only,
        builtin_and_online,
        online_only
    }

    /** The kinds of tasks that the SDK hands the app's threads. */
    public enum TaskType {
        IO,
        Background,
        HandlerThread,
        Single,
        Normal
    }

    /** When a scheduled task of the SDK runs. */
    public enum ScheduleTaskType {
        AfterInit,
        Idle
    }

    /** Hears the SDK's init: a() preloaded, b() finished, c() load complete, d() download finished, e() so updated. */
    public static class h {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }

        public void e() {
        }
    }

    /** Hears a settings pull: a(success, needsUpdate), or a() when cancelled. */
    public interface g {
        void a(boolean success, boolean needsUpdate);

        void a();
    }

    /** The app's threads that the SDK posts tasks to. */
    public interface b_2 {
        void a(Runnable r, TaskType taskType);

        void a(Runnable r, long delay);

        void a(Runnable r, ScheduleTaskType scheduleTaskType);
    }

    private static volatile LoadPolicy loadPolicy = LoadPolicy.builtin_only;
    private static volatile boolean initialized;
    private static volatile String settingJson;

    public static boolean isTTWebView() {
        return false;
    }

    public static boolean isTTWebView(WebView webView) {
        return false;
    }

    public static void resetWebViewContext(Context context) {
    }

    public static boolean isDarkModeSupported(WebView webView) {
        return false;
    }

    public static boolean isDarkStrategySupported(WebView webView) {
        return false;
    }

    public static void setForceDark(WebSettings settings, int mode, WebView webView) {
    }

    public static void setForceDarkStrategy(WebSettings settings, int strategy, WebView webView) {
    }

    public static boolean isFeatureSupport(String feature, int version) {
        return false;
    }

    public static void setHostAbi(String abi) {
    }

    public static boolean needInitIndependent(Context context) {
        return false;
    }

    public static void setControlSettings(boolean enabled) {
    }

    public static void initTTWebView(Context context) {
        initialized = true;
        m.log("init TTWebSdk; system WebView in use");
    }

    public static void initTTWebView(Context context, h listener) {
        initTTWebView(context);
        if (listener != null) {
            listener.c();
            listener.b();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setRunningProcessName(String processName) {
    }

    public static void setDualWebViewTypeEnable(boolean enabled) {
    }

    public static void enableSanboxProcess(boolean enabled) {
    }

    public static void setLoadPolicy(LoadPolicy policy) {
        loadPolicy = policy;
    }

    public static LoadPolicy getLoadPolicy() {
        return loadPolicy;
    }

    public static void setAppHandler(b_2 handler) {
    }

    public static void setIsolateDirectorySuffix(Context context, String suffix) {
    }

    public static void enableLoadSoAfterSdkInit(boolean enabled) {
    }

    /** No kernel is downloaded. */
    public static void downloadIfNeeded() {
    }

    /** No kernel settings server is asked; the listener hears a cancelled pull. */
    public static void pullSettings(boolean force, String url, g listener) {
        if (listener != null) {
            listener.a();
        }
    }

    public static void setAppInfoGetter(a_2 getter) {
    }

    public static void tryLoadTTwebviewOnce(boolean downloadDisabled) {
    }

    public static void enableSetSettingLocal(boolean enabled) {
    }

    public static void setSettingByValue(String json) {
        settingJson = json;
    }

    public static String getSettingValue() {
        return settingJson;
    }

    public static void preconnectUrl(String url, int count) {
    }
}
