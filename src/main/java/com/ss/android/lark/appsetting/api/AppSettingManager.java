package com.ss.android.lark.appsetting.api;

import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.lark_env.api.LarkEnvironmentApi;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

import java.util.Map;
import java.util.Set;

/**
 * What the settings fetch needs to know of the host: the signed-in user and the environment
 * (from the passport module), and the feature gating service that takes the gates the settings
 * carry.
 */
public final class AppSettingManager {
    private static final AppSettingManager INSTANCE = new AppSettingManager();

    private final FeatureGating.FeatureGatingDependency featureGatingDependency =
            new FeatureGating.FeatureGatingDependency() {
                @Override
                public Set<String> getFeatureGatingKeys() {
                    return FeatureGatingModule.getFeatureGatingService().getSettingsFGKeys();
                }

                @Override
                public void updateFeatureGating(Map<String, Boolean> values, String uid) {
                    FeatureGatingModule.getFeatureGatingService().notifySettingsFGChanged(values, uid);
                }
            };

    private AppSettingManager() {
    }

    public static AppSettingManager getInstance() {
        return INSTANCE;
    }

    public FeatureGating.FeatureGatingDependency getFeatureGatingDependency() {
        return featureGatingDependency;
    }

    public boolean isLogin() {
        IPassportApi passport = passport();
        return passport != null && passport.isLogin();
    }

    public String getUid() {
        IPassportApi passport = passport();
        return passport == null ? null : passport.getUserId();
    }

    public String getBrand() {
        LarkEnvironmentApi environment = ApiUtils.getApi(LarkEnvironmentApi.class);
        return environment == null ? null : environment.getTenantBrand();
    }

    /** 1 release, 2 staging, 3 pre-release; 0 while no passport module is there. */
    public int getType() {
        IPassportApi passport = passport();
        return passport == null ? 0 : passport.envType();
    }

    public String getUnit() {
        IPassportApi passport = passport();
        return passport == null ? null : passport.getUserUnit();
    }

    public String getGeo() {
        LarkEnvironmentApi environment = ApiUtils.getApi(LarkEnvironmentApi.class);
        return environment == null ? null : environment.getGeo();
    }

    private static IPassportApi passport() {
        return ApiUtils.getApi(IPassportApi.class);
    }
}
