package com.ss.android.lark.larkconfig.larksetting;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.settings.v1.GetUserFeatureGatingRequest;
import com.bytedance.lark.pb.settings.v1.GetUserFeatureGatingResponse;
import com.bytedance.lark.pb.settings.v1.PushUserFeatureGatingUpdated;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.FeatureGatingDependency;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.sdk.PushCenter;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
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

    /**
     * Asks the server for the gates of the user coming online and hands them to the gating
     * service as that user's gates, before the online steps go on; with no answer nothing changes.
     */
    public void fetchUserFeatureGating(String uid) {
        SdkSender.Response<Map<String, Boolean>> response = SdkSender.syncSendMayError(Command.GET_USER_FEATURE_GATING,
                new GetUserFeatureGatingRequest.Builder().user_id(uid), data -> GetUserFeatureGatingResponse.ADAPTER.decode(data).feature_gatings);
        if (response.error != null) {
            Log.e(TAG, "fetchUserFeatureGating failed: " + response.error);
            return;
        }
        FeatureGatingModule.getGlobalFeatureGatingService().updateFeatureMap(response.result, uid);
    }

    /** Hands the changed gates that the server pushes for a user to the gating service. */
    public void registerFeatureGatingPush() {
        PushCenter.getInstance().registerPush(Command.PUSH_USER_FEATURE_GATING_UPDATED, (data, sid, fromServerPipe, offlinePush) -> {
            try {
                PushUserFeatureGatingUpdated push = PushUserFeatureGatingUpdated.ADAPTER.decode(data);
                FeatureGatingModule.getGlobalFeatureGatingService().updateFeatureMap(push.feature_gatings, push.user_id);
            } catch (IOException e) {
                Log.e(TAG, "feature gating push failed: " + e);
            }
        });
    }
}
