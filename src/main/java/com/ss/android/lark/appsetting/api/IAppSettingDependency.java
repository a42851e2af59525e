package com.ss.android.lark.appsetting.api;

/**
 * What the settings module needs of the host: the signed-in user, the environment the settings
 * are fetched for, and the feature gating that takes the gates the settings carry. Found through
 * the service loader (ClaymoreHelper's table).
 */
public interface IAppSettingDependency {
    FeatureGating.FeatureGatingDependency getFeatureGatingDependency();

    boolean isLogin();

    String getUid();

    String getBrand();

    /** 1 release, 2 staging, 3 pre-release. */
    int getType();

    String getUnit();

    String getGeo();
}
