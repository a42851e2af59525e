/*
 * Fetches settings maps through SdkSender and routes them back to callers. The user-level request
 * is used when logged in, and the common-level request otherwise. fetchSettings is the entry
 * point: it wraps the caller's callback so that each successful map is forwarded and then written
 * to AppSettingStore. registerPushListeners subscribes to two push commands. Their handlers check
 * the pushed user id or environment against the client before re-fetching and storing. Each
 * successful fetch also converts the configured feature-gating keys into booleans through the
 * dependency held by the singleton.
 */
package com.ss.android.lark.appsetting.api.fetch;

import android.text.TextUtils;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.basic.v1.InitSDKRequest;
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsRequest;
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsResponse;
import com.bytedance.lark.pb.settings.v1.GetUserSettingsRequest;
import com.bytedance.lark.pb.settings.v1.GetUserSettingsResponse;
import com.bytedance.lark.pb.settings.v1.PushCommonSettingsUpdated;
import com.bytedance.lark.pb.settings.v1.PushUserSettingsUpdated;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.appsetting.api.AppSettingManager;
import com.ss.android.lark.appsetting.api.AppSettingStore;
import com.ss.android.lark.appsetting.api.FeatureGating;
import com.ss.android.lark.appsetting.api.callback.SettingsCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.sdk.PushCenter;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings拉取和操作的具体实现。
 *
 */

public class SettingFetcher {
    /**
     * Read once, when the singleton is first created, so it reflects whatever AppSettingManager
     * held at that moment. updateFeatureGating uses it both to get the key set and to write the
     * results.
     */
    private final FeatureGating.FeatureGatingDependency featureGating = AppSettingManager.getInstance().getFeatureGatingDependency();

    private SettingFetcher() {

    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization guarantees a single construction even under concurrent calls.
     */
    private static class InstanceHolder {
        public static final SettingFetcher instance = new SettingFetcher();
    }

    public static SettingFetcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Passed to SdkSender as the decoder for GET_USER_SETTINGS replies. The settings map is
     * returned as decoded, and the log line reports a null map as size 0.
     */
    private static Map decodeUserSettings(byte[] data) throws IOException {
        GetUserSettingsResponse response = GetUserSettingsResponse.ADAPTER.decode(data);
        Log.d("SettingFetcherImpl", "GetUserSettingsResponse, size: " + (response.settings != null ? response.settings.size() : 0));
        return response.settings;
    }

    /**
     * Same decoding as decodeUserSettings, applied to GET_COMMON_SETTINGS replies.
     */
    private static Map decodeCommonSettings(byte[] data) throws IOException {
        GetCommonSettingsResponse response = GetCommonSettingsResponse.ADAPTER.decode(data);
        Log.d("SettingFetcherImpl", "GetCommonSettingsResponse, size: " + (response.settings != null ? response.settings.size() : 0));
        return response.settings;
    }

    /**
     * 拉取用户级别的Settings的配置。
     *
     * @param isFromServer 是否强制从服务器拉取配置。
     * @param configKeys 需要从服务器拉取的key的集合。
     * @param callback 用户级别的Settings错误或数据回调监听器。
     */
    private void fetchUserSettings(boolean isFromServer, List<String> configKeys, SettingsCallback callback) {
        // The builder starts with the LOCAL strategy and flag false. A true isFromServer then
        // overwrites the strategy field with FORCE_SERVER.
        GetUserSettingsRequest.Builder builder = new GetUserSettingsRequest.Builder().keys(configKeys);
        builder.strategy(SyncDataStrategy.LOCAL);
        builder.flag(false);
        if (isFromServer) {
            builder.strategy = SyncDataStrategy.FORCE_SERVER;
        }
        // configKeys must not be null, since its size is read here before the request is sent.
        Log.i("SettingFetcherImpl", "fetchUserSettings, fetch config keys size: " + configKeys.size());

        // On success the caller's callback runs first with isUserSettings true, and only then is
        // feature gating updated under the current uid. An exception thrown by the callback
        // therefore skips the gating update.
        SdkSender.asynSendRequestNonWrap(Command.GET_USER_SETTINGS, builder, new IGetDataCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                Log.i("SettingFetcherImpl", "fetchUserSettings onSuccess, stringStringMap size: " + stringStringMap.size());
                callback.onSuccess(stringStringMap, true);
                updateFeatureGating(stringStringMap, AppSettingManager.getInstance().getUid());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e("SettingFetcherImpl", "fetchUserSettings onError:" + errorResult);
                callback.onError(errorResult);
            }

        }, SettingFetcher::decodeUserSettings);
    }

    /**
     * 拉取通用级别的Settings的配置。
     *
     * @param isFromServer 是否强制从服务器拉取配置。
     * @param configKeys 需要从服务器拉取的key的集合。
     * @param launchEnv 环境信息，为空时根据当前配置构建。
     * @param callback 通用级别的Settings错误或数据回调监听器。
     */
    private void fetchCommonSettings(boolean isFromServer, List<String> configKeys, InitSDKRequest.EnvV2 launchEnv, SettingsCallback callback) {
        GetCommonSettingsRequest.Builder builder = new GetCommonSettingsRequest.Builder().keys(configKeys);
        builder.strategy(SyncDataStrategy.LOCAL);
        builder.flag(false);
        if (isFromServer) {
            builder.strategy = SyncDataStrategy.FORCE_SERVER;
        }
        Log.i("SettingFetcherImpl", "fetchCommonSettings, fetch config keys size: " + configKeys.size());
        // fetchSettings passes null here, so the environment is built from AppSettingManager. The
        // push path passes an environment it has already built and compared.
        if (launchEnv == null) {
            launchEnv = buildEnv();
        }
        // When buildEnv returns null, no request is sent and the callback receives an error
        // synchronously, before this method returns.
        if (launchEnv != null) {
            builder.env(launchEnv);
            SdkSender.asynSendRequestNonWrap(Command.GET_COMMON_SETTINGS, builder, new IGetDataCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> stringStringMap) {
                    Log.i("SettingFetcherImpl", "fetchCommonSettings onSuccess, stringStringMap size: " + stringStringMap.size());
                    callback.onSuccess(stringStringMap, false);
                    // This path runs when not logged in, so gating values are recorded under the
                    // fixed "absent_user" id rather than a real uid.
                    updateFeatureGating(stringStringMap, "absent_user");
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    Log.e("SettingFetcherImpl", "fetchCommonSettings onError:" + errorResult);
                    callback.onError(errorResult);
                }

            }, SettingFetcher::decodeCommonSettings);
        } else {
            Log.e("SettingFetcherImpl", "fetchCommonSettings, err, env is illegal.");
            callback.onError(new ErrorResult("fetchCommonSettings, err, env is illegal."));
        }
    }

    /**
     * 仅当推送的用户与当前用户一致时重新拉取用户级别的Settings。
     */
    private void handleUserSettingsPush(List configKeys, SettingsCallback callback, byte[] bytes, String s, boolean fromServerPipe, boolean offlinePush) {
        try {
            Log.i("SettingFetcherImpl", "onUserSettingsPushing, fromServerPipe = " + fromServerPipe + ", offlinePush = " + offlinePush);
            PushUserSettingsUpdated resp = PushUserSettingsUpdated.ADAPTER.decode(bytes);
            String uid = AppSettingManager.getInstance().getUid();
            // The push must carry a positive user id and a non-empty current uid. The two are then
            // compared as strings: a pushed id of 42 matches uid "42" but not "042".
            if (resp.user_id > 0 && !TextUtils.isEmpty(uid)) {
                if (resp.user_id.toString().equals(uid)) {
                    // The re-fetch uses false, so the LOCAL strategy, rather than forcing the
                    // server. Feature gating is updated inside fetchUserSettings, and the store is
                    // updated here after the caller's callback.
                    fetchUserSettings(false, configKeys, new SettingsCallback() {
                        @Override
                        public void onSuccess(Map<String, String> stringStringMap, boolean isUserSettings) {
                            if (callback != null) {
                                callback.onSuccess(stringStringMap, true);
                            }
                            AppSettingStore.getInstance().updateSettings(stringStringMap);
                            Log.i("SettingFetcherImpl", "onUserSettingsPushing, fetchUserSettings success, size: " +
                                    (stringStringMap != null ? stringStringMap.size() : 0));
                        }

                        @Override
                        public void onError(ErrorResult errorResult) {
                            Log.e("SettingFetcherImpl", "onUserSettingsPushing, fetchUserSettings, err: " + errorResult);
                            if (callback != null) {
                                callback.onError(errorResult);
                            }
                        }
                    });
                } else {
                    Log.e("SettingFetcherImpl", "uid not equal, forbid fetch user settings.");
                    if (callback != null) {
                        callback.onError(new ErrorResult("uid not equal, forbid fetch user settings."));
                    }
                }
            } else {
                Log.e("SettingFetcherImpl", "uid is illegal, forbid fetch user settings.");
                if (callback != null) {
                    callback.onError(new ErrorResult("uid is illegal, forbid fetch user settings."));
                }
            }
        } catch (IOException e) {
            Log.e("SettingFetcherImpl", "user decode resp err, e: ", e);
            if (callback != null) {
                callback.onError(new ErrorResult(e));
            }
        }
    }

    /**
     * 未登录且推送的环境与客户端环境一致时重新拉取通用级别的Settings。
     */
    private void handleCommonSettingsPush(List configKeys, SettingsCallback callback, byte[] bytes, String s, boolean fromServerPipe, boolean offlinePush) {
        try {
            // Once logged in, a common push is not decoded at all: the handler unregisters the
            // common push command and returns without notifying the callback.
            if (AppSettingManager.getInstance().isLogin()) {
                Log.i("SettingFetcherImpl", "already logged in, remove common push listener then return.");
                PushCenter.getInstance().unregisterPush(Command.PUSH_COMMON_SETTINGS_UPDATED);
                return;
            }
            Log.i("SettingFetcherImpl", "onCommonSettingsPushing, fromServerPipe = " + fromServerPipe + ", offlinePush = " + offlinePush);
            PushCommonSettingsUpdated resp = PushCommonSettingsUpdated.ADAPTER.decode(bytes);
            InitSDKRequest.EnvV2 serEnv = resp.env_v2;
            InitSDKRequest.EnvV2 cliEnv = buildEnv();
            // All four environment fields must match before fetching. Brand, unit and geo are
            // compared ignoring case, so a pushed brand differing only in letter case still
            // matches, while type must be the same enum constant.
            if (cliEnv != null) {
                if (cliEnv.brand.equalsIgnoreCase(serEnv.brand)
                        && cliEnv.type == serEnv.type
                        && cliEnv.unit.equalsIgnoreCase(serEnv.unit)
                        && cliEnv.geo.equalsIgnoreCase(serEnv.geo)) {
                    // Passing cliEnv means fetchCommonSettings does not rebuild the environment a
                    // second time.
                    fetchCommonSettings(false, configKeys, cliEnv, new SettingsCallback() {
                        @Override
                        public void onSuccess(Map<String, String> stringStringMap, boolean isUserSettings) {
                            if (callback != null) {
                                callback.onSuccess(stringStringMap, false);
                            }
                            AppSettingStore.getInstance().updateSettings(stringStringMap);
                            Log.i("SettingFetcherImpl", "onCommonSettingsPushing, fetchCommonSettings success, size: " +
                                    (stringStringMap != null ? stringStringMap.size() : 0));
                        }

                        @Override
                        public void onError(ErrorResult errorResult) {
                            Log.e("SettingFetcherImpl", "onCommonSettingsPushing, fetchCommonSettings, err: " + errorResult);
                            if (callback != null) {
                                callback.onError(errorResult);
                            }
                        }
                    });
                } else {
                    Log.e("SettingFetcherImpl", "client evn is not match with ser env.");
                    if (callback != null) {
                        callback.onError(new ErrorResult("client evn is not match with ser env."));
                    }
                }
            } else {
                Log.e("SettingFetcherImpl", "client evn is illegal.");
                if (callback != null) {
                    callback.onError(new ErrorResult("client evn is illegal."));
                }
            }
        } catch (IOException e) {
            Log.e("SettingFetcherImpl", "common decode resp err, e: ", e);
            if (callback != null) {
                callback.onError(new ErrorResult(e));
            }
        }
    }

    /**
     * The lambda captures configKeys and callback, so every later common push re-fetches with
     * these same keys.
     */
    private void registerCommonPushListener(List<String> configKeys, SettingsCallback callback) {
        PushCenter.getInstance().registerPush(Command.PUSH_COMMON_SETTINGS_UPDATED, (bytes, s, fromServerPipe, offlinePush) -> {
            handleCommonSettingsPush(configKeys, callback, bytes, s, fromServerPipe, offlinePush);
        });
    }

    /**
     * The lambda captures configKeys and callback for every later user push, in the same way as
     * the common listener.
     */
    private void registerUserPushListener(List<String> configKeys, SettingsCallback callback) {
        PushCenter.getInstance().registerPush(Command.PUSH_USER_SETTINGS_UPDATED, (bytes, s, fromServerPipe, offlinePush) -> {
            handleUserSettingsPush(configKeys, callback, bytes, s, fromServerPipe, offlinePush);
        });
    }

    /**
     * 注册Settings配置更新推送监听器，包括通用和用户级别。
     *
     * @param configKeys 需要从服务器拉取的key的集合。
     * @param callback SDK错误或者配置回调监听器。
     */
    public void registerPushListeners(List<String> configKeys, SettingsCallback callback) {
        // Each listener receives its own copy of the key list, so later changes to the caller's
        // list do not affect push-triggered fetches.
        registerCommonPushListener(new ArrayList<>(configKeys), callback);
        registerUserPushListener(new ArrayList<>(configKeys), callback);
    }

    /**
     * 更新需要实验探测的Settings的配置。
     *
     * @param stringStringMap 需要更新的配置的Map。
     * @param uid 用户的uid。
     */
    public void updateFeatureGating(Map<String, String> stringStringMap, String uid) {
        // Only keys present in both the gating key set and the fetched map are forwarded, each
        // parsed with Boolean.parseBoolean. For example, map {a:"TRUE", b:"1"} with gating keys
        // {a, b, c} yields {a:true, b:false}, and c is left out. A null map or null key set skips
        // the update entirely, while an empty match still sends an empty map.
        Set<String> keysSet = this.featureGating.getFeatureGatingKeys();
        if (stringStringMap != null && keysSet != null) {
            Map<String, Boolean> updateGatingValuesMap = new HashMap<>();
            for (String key : keysSet) {
                if (stringStringMap.containsKey(key)) {
                    updateGatingValuesMap.put(key, Boolean.parseBoolean(stringStringMap.get(key)));
                }
            }
            this.featureGating.updateFeatureGating(updateGatingValuesMap, uid);
        }
    }

    /**
     * 获取并更新Settings配置的入口。
     *
     * @param isFromServer 是否强制从服务器拉取配置。
     * @param configKeys 需要从服务器拉取的key的集合。
     * @param callback 用户级别或通用级别的Settings的错误或数据回调监听器。
     */
    public void fetchSettings(boolean isFromServer, List<String> configKeys, SettingsCallback callback) {
        Log.i("SettingFetcherImpl", "fetchSettings");
        // Every success, user or common, is first passed to the caller when one was given and then
        // written to AppSettingStore. Errors are only forwarded, with a null caller callback
        // tolerated.
        SettingsCallback wrapper = new SettingsCallback() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap, boolean isUserSettings) {
                if (callback != null) {
                    callback.onSuccess(stringStringMap, isUserSettings);
                }
                AppSettingStore.getInstance().updateSettings(stringStringMap);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        };

        // Login state alone decides which level is fetched, and each call sends one request.
        if (AppSettingManager.getInstance().isLogin()) {
            fetchUserSettings(isFromServer, configKeys, wrapper);
        } else {
            fetchCommonSettings(isFromServer, configKeys, null, wrapper);
        }
    }

    /**
     * 清除Settings的缓存信息。
     */
    public void clearSettingCache() {
        // Delegates to AppSettingStore, whose clear removes stored settings. Push listeners and
        // feature-gating values are not touched here.
        AppSettingStore.getInstance().clear();
    }

    /**
     * Builds the environment used both for common requests and for comparison with pushed
     * environments. Type 1, 2 and 3 map to RELEASE, STAGING and PRE_RELEASE. Any other value is
     * logged and leaves typeEnum null, which makes the method return null.
     */
    private InitSDKRequest.EnvV2 buildEnv() {
        String brand = AppSettingManager.getInstance().getBrand();
        int type = AppSettingManager.getInstance().getType();
        InitSDKRequest.EnvV2.Type typeEnum = null;
        switch (type) {
            case 1:
                typeEnum = InitSDKRequest.EnvV2.Type.RELEASE;
                break;
            case 2:
                typeEnum = InitSDKRequest.EnvV2.Type.STAGING;
                break;
            case 3:
                typeEnum = InitSDKRequest.EnvV2.Type.PRE_RELEASE;
                break;
            default:
                Log.e("SettingFetcherImpl", "type err: " + type);
        }
        String unit = AppSettingManager.getInstance().getUnit();
        String geo = AppSettingManager.getInstance().getGeo();

        // An empty brand, unit or geo also yields null, which callers treat as an illegal
        // environment and report as an error.
        if (!TextUtils.isEmpty(brand) &&
                typeEnum != null &&
                !TextUtils.isEmpty(unit) &&
                !TextUtils.isEmpty(geo)) {
            return new InitSDKRequest.EnvV2.Builder().brand(brand).type(typeEnum).unit(unit).geo(geo).build();
        } else {
            return null;
        }
    }
}
