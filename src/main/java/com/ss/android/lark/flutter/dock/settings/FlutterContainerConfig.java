/*
 * Computes how long a preloaded engine and a regular engine stay alive, in milliseconds, from the
 * flutter_container_config setting. Both getters start from 60 000 ms and log and return the value
 * they choose. They replace that default with the configured seconds times 1000 only when
 * FlutterDockPreloader.isEngineTtlEnabled() is true and the product is positive. The two public
 * int fields are filled by the settings layer and read back through SettingManager.
 */
package com.ss.android.lark.flutter.dock.settings;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.flutter.dock.FlutterDockPreloader;
import com.ss.android.lark.meego.support.MeegoLogger;

@AppConfig(key = "flutter_container_config")
public class FlutterContainerConfig {
    /**
     * Value in seconds: the getter multiplies it by 1000, so 30 becomes 30 000 ms.
     */
    @SerializedName("preload_engine_ttl")
    public int preloadEngineTtl;
    @SerializedName("engine_ttl")
    public int engineTtl;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(91373);
    }

    public static int getPreloadEngineAliveTimeMillis() {
        final int defaultTime = 60 * 1000;
        // When PatchProxy.proxy reports isSupported, its boxed result is returned and the whole
        // lookup below, including the log line, is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 191748);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int preloadEngineAliveTimeMillis = defaultTime;
        if (FlutterDockPreloader.isEngineTtlEnabled()) {
            FlutterContainerConfig config = SettingManager.getInstance().get(FlutterContainerConfig.class);
            // A null config, or a zero or negative ttl that fails the > 0 test, keeps the 60 000
            // ms default; for example preloadEngineTtl 30 yields 30 000.
            if (config != null && config.preloadEngineTtl * 1000 > 0) {
                preloadEngineAliveTimeMillis = config.preloadEngineTtl * 1000;
            }
        }
        MeegoLogger.log("preloadEngineAliveTimeMillis=" + preloadEngineAliveTimeMillis);
        return preloadEngineAliveTimeMillis;
    }

    public static int getEngineAliveTimeMillis() {
        final int defaultTime = 60 * 1000;

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 191749);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int engineAliveTimeMillis = defaultTime;

        if (FlutterDockPreloader.isEngineTtlEnabled()) {
            FlutterContainerConfig config = SettingManager.getInstance().get(FlutterContainerConfig.class);
            // Same rule as the preload getter but reads engineTtl: 0 keeps 60 000 and 120 gives
            // 120 000.
            if (config != null && config.engineTtl * 1000 > 0) {
                engineAliveTimeMillis = config.engineTtl * 1000;
            }
        }

        MeegoLogger.log("engineAliveTimeMillis=" + engineAliveTimeMillis);
        return engineAliveTimeMillis;
    }
}
