package com.ss.android.lark.larkconfig.larksetting;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.FeatureGatingDependency;
import com.ss.android.lark.log.Log;

import java.util.Map;

/**
 * Fetches the app's settings from the settings service and hands them to the modules that use
 * them.
 */
public class LarkSettingManager {
    private static final String TAG = "LarkSettingManager";
    private static final LarkSettingManager INSTANCE = new LarkSettingManager();

    public static LarkSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the feature gates that the settings service gives without user context and hands
     * them to the gating service for the current user.
     */
    public void fetchFeatureGating() {
        final FeatureGatingDependency dependency = FeatureGatingModule.getDependency();
        dependency.fetchAndUpdateSettingsFGData(dependency.getContext(), new IGetDataCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> settingsFGMap) {
                FeatureGatingModule.getFeatureGatingService()
                        .notifySettingsFGNoUserChanged(settingsFGMap, dependency.getUserId());
            }

            @Override
            public void onError(ErrorResult err) {
                Log.e(TAG, "fetchFeatureGating failed: " + err);
            }
        });
    }
}
