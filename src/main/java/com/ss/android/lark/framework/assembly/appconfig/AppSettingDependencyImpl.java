/*
 * Answers the settings module's questions by looking up the passport and environment APIs on each
 * call. When an API is not registered, the answer falls back to false, null or 0. Feature gating
 * is passed through to the feature gating service: the settings module asks it which keys to fetch
 * and reports the fetched values back.
 */
package com.ss.android.lark.framework.assembly.appconfig;

import com.ss.android.lark.appsetting.api.FeatureGating;
import com.ss.android.lark.appsetting.api.IAppSettingDependency;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.lark_env.api.LarkEnvironmentApi;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

import java.util.Map;
import java.util.Set;

/**
 * The settings module's host: the user and environment as the passport module knows them, and
 * the feature gating service, which takes the gates that the settings carry.
 */
public class AppSettingDependencyImpl implements IAppSettingDependency {
    /**
     * A single instance is created with this object and returned by every
     * getFeatureGatingDependency call.
     */
    private final FeatureGating.FeatureGatingDependency featureGatingDependency =
            new FeatureGating.FeatureGatingDependency() {
                @Override
                public Set<String> getFeatureGatingKeys() {
                    // The keys the settings module fetches come from the feature gating service,
                    // not from this class.
                    return FeatureGatingModule.getFeatureGatingService().getSettingsFGKeys();
                }

                @Override
                public void updateFeatureGating(Map<String, Boolean> values, String uid) {
                    // Hands the values on unchanged, together with the uid they belong to.
                    FeatureGatingModule.getFeatureGatingService().notifySettingsFGChanged(values, uid);
                }
            };

    @Override
    public FeatureGating.FeatureGatingDependency getFeatureGatingDependency() {
        return featureGatingDependency;
    }

    @Override
    public boolean isLogin() {
        IPassportApi passport = passport();
        // A missing passport API counts as logged out.
        return passport != null && passport.isLogin();
    }

    @Override
    public String getUid() {
        IPassportApi passport = passport();
        return passport == null ? null : passport.getUserId();
    }

    @Override
    public String getBrand() {
        // Brand and geo come from the environment API; uid, unit and type come from the passport.
        LarkEnvironmentApi environment = ApiUtils.getApi(LarkEnvironmentApi.class);
        return environment == null ? null : environment.getTenantBrand();
    }

    @Override
    public int getType() {
        IPassportApi passport = passport();
        // Gives 0 when the passport API is missing.
        return passport == null ? 0 : passport.envType();
    }

    @Override
    public String getUnit() {
        IPassportApi passport = passport();
        return passport == null ? null : passport.getUserUnit();
    }

    @Override
    public String getGeo() {
        LarkEnvironmentApi environment = ApiUtils.getApi(LarkEnvironmentApi.class);
        return environment == null ? null : environment.getGeo();
    }

    private static IPassportApi passport() {
        return ApiUtils.getApi(IPassportApi.class);
    }
}
