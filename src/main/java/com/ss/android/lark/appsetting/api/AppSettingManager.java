/*
 * Gives the settings module the host's signed-in state, user id, brand, environment type, unit,
 * geo and feature gating. Each call is forwarded to one dependency, which is loaded on first use
 * and kept for later calls.
 */
package com.ss.android.lark.appsetting.api;

import com.bytedance.i18n.claymore.ClaymoreServiceLoader;

/**
 * The settings module's view of the host, through the dependency that the service loader gives.
 */
public final class AppSettingManager {
    private static final AppSettingManager INSTANCE = new AppSettingManager();

    /**
     * Volatile, so a dependency loaded on one thread is seen by calls on others.
     */
    private volatile IAppSettingDependency dependency;

    private AppSettingManager() {
    }

    public static AppSettingManager getInstance() {
        return INSTANCE;
    }

    private IAppSettingDependency dependency() {
        // The service loader is asked only while no dependency is stored; later calls reuse the
        // stored one.
        if (dependency == null) {
            dependency = ClaymoreServiceLoader.loadFirst(IAppSettingDependency.class);
        }
        return dependency;
    }

    public FeatureGating.FeatureGatingDependency getFeatureGatingDependency() {
        return dependency().getFeatureGatingDependency();
    }

    public boolean isLogin() {
        return dependency().isLogin();
    }

    public String getUid() {
        return dependency().getUid();
    }

    public String getBrand() {
        return dependency().getBrand();
    }

    public int getType() {
        return dependency().getType();
    }

    public String getUnit() {
        return dependency().getUnit();
    }

    public String getGeo() {
        return dependency().getGeo();
    }
}
