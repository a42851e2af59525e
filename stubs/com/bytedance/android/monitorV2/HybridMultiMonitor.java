package com.bytedance.android.monitorV2;

import android.app.Application;

import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;

/**
 * Stand-in for the maker's hybrid page monitor SDK (its own monitoring service, not reachable): it
 * keeps the app and config it is given.
 */
public class HybridMultiMonitor {
    private static final HybridMultiMonitor INSTANCE = new HybridMultiMonitor();
    private Application application;
    private HybridSettingInitConfig config;

    public static HybridMultiMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setConfig(HybridSettingInitConfig config) {
        this.config = config;
    }

    public HybridSettingInitConfig getConfig() {
        return config;
    }
}
