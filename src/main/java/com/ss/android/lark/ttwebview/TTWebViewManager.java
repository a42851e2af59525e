package com.ss.android.lark.ttwebview;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ss.android.lark.ttwebview.config.TTWebViewInnerConfig;
import com.ss.android.lark.ttwebview.dependency.ITTWebviewModuleDependency;
import com.ss.android.lark.ttwebview.dependency.TTWebviewModuleDependencyImpl;
import com.ss.android.lark.ttwebview.init.TTWebViewInitializer;

/**
 * The web view kernel module: its app dependency, its initializer, and what it keeps between runs
 * (the inner config for other processes, and the start code that tells a start that crashed).
 * Start codes: 0 none, 1 starting, 2 started, 3 failed, 4 starting again.
 */
public class TTWebViewManager {
    private static final String PREFS = "ttwebview_manager";
    private static final String KEY_START_CODE = "start_code";
    private static final String KEY_START_CODE_TIME = "start_code_time";
    private static final String KEY_INNER_CONFIG = "inner_config";

    private static volatile ITTWebviewModuleDependency dependency = new TTWebviewModuleDependencyImpl();
    private static final TTWebViewInitializer INITIALIZER = new TTWebViewInitializer();

    public static ITTWebviewModuleDependency getDependency() {
        return dependency;
    }

    public static void setDependency(ITTWebviewModuleDependency moduleDependency) {
        dependency = moduleDependency;
    }

    public static TTWebViewInitializer getInitializer() {
        return INITIALIZER;
    }

    /** Initializes the kernel: its basic part, then its logic. */
    public static void init(Context context) {
        INITIALIZER.initWebViewSdkBasic(context);
        INITIALIZER.initWebViewSdkLogic(context);
    }

    /** Whether the kernel may be used at all on this build. */
    public static boolean isTTWebViewEnabled() {
        return dependency != null && dependency.getBooleanConfig("lark.browser.ttwebview.enable", false);
    }

    public static int getStartCode() {
        return prefs().getInt(KEY_START_CODE, 0);
    }

    public static void setStartCode(int startCode) {
        prefs().edit().putInt(KEY_START_CODE, startCode).apply();
    }

    /** When the start code was last recorded, in seconds. */
    public static long getStartCodeTime() {
        return prefs().getLong(KEY_START_CODE_TIME, 0L);
    }

    public static void recordStartCodeTime() {
        prefs().edit().putLong(KEY_START_CODE_TIME, System.currentTimeMillis() / 1000).apply();
    }

    public static void saveInnerConfig(TTWebViewInnerConfig config) {
        prefs().edit().putString(KEY_INNER_CONFIG, config == null ? null : new Gson().toJson(config)).apply();
    }

    public static TTWebViewInnerConfig getInnerConfig() {
        String json = prefs().getString(KEY_INNER_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, TTWebViewInnerConfig.class);
    }

    private static SharedPreferences prefs() {
        return dependency.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
