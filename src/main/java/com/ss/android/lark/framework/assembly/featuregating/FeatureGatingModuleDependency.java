/*
 * Adapts app-wide services to the feature-gating module's dependency interface by supplying the
 * context, statistics, environment, login state, settings-backed limits and boolean flags fetched
 * from the settings endpoint. Most methods forward to a singleton or to a lazily cached API. The
 * settings fetch runs in a fixed order: get the device id, build the query parameters, build an
 * https URL on the "api" domain, issue a GET, then parse the response's data object into a map of
 * boolean flags for the caller's callback. Every method first asks the redirect hook and returns
 * the hook's result when the hook handles the call.
 */
package com.ss.android.lark.framework.assembly.featuregating;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.http.client.HttpClient;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.appsetting.api.AppSettingStore;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.component.appcontext.LarkAppContext;
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager;
import com.ss.android.lark.featuregating.dependency.FeatureGatingDependency;
import com.ss.android.lark.featuregating.interfaces.FeatureGatingHostEnv;
import com.ss.android.lark.featuregating.interfaces.LoginStatusListener;
import com.ss.android.lark.framework.assembly.HttpClientProvider;
import com.ss.android.lark.framework.assembly.SettingsHttpClient;
import com.ss.android.lark.larkconfig.larksetting.LarkSettingManager;
import com.ss.android.lark.lark_env.api.LarkEnvironmentApi;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.monitor.callback.DevicePerfManager;
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback;
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceId;
import com.ss.android.lark.passport.signinsdk_api.env.HostEnvBean;
import com.ss.android.lark.passport.signinsdk_api.env.LoginEnv.LoginEnvChangeListener;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.ProcessUtils;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 特性灰度依赖注入实现类
 *
 */
@ClaymoreImpl(FeatureGatingDependency.class)
public class FeatureGatingModuleDependency implements FeatureGatingDependency {

    /**
     * Shared redirect hook passed to PatchProxy.proxy by every method of this class; each
     * anonymous class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled lazily by getLarkEnvironmentApi and stays null until a lookup returns an instance.
     */
    LarkEnvironmentApi mLarkEnvironmentApi;
    /**
     * Filled lazily by getPassPortApi; fetchAndUpdateSettingsFGData does its own lookup instead of
     * reading this field.
     */
    IPassportApi mPassportApi;

    static {
        Covode.recordClassIndex(92257);
    }

    /**
     * Looks up the API through ApiUtils only while the cached field is null, so later calls reuse
     * the first non-null result and a null result is looked up again next time.
     */
    private LarkEnvironmentApi getLarkEnvironmentApi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193820);
        if (proxy.isSupported) {
            return (LarkEnvironmentApi) proxy.result;
        }

        if (mLarkEnvironmentApi == null) {
            mLarkEnvironmentApi = ApiUtils.getApi(LarkEnvironmentApi.class);
        }
        return this.mLarkEnvironmentApi;
    }

    /**
     * Same lazy pattern as getLarkEnvironmentApi, used by the login, environment and user id
     * methods below.
     */
    private IPassportApi getPassPortApi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193817);
        if (proxy.isSupported) {
            return (IPassportApi) proxy.result;
        }

        if (mPassportApi == null) {
            mPassportApi = ApiUtils.getApi(IPassportApi.class);
        }
        return this.mPassportApi;
    }

    @Override
    public Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193825);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }

        // Always answers with the application object from LarkContext, not an activity or other
        // narrower context.
        return LarkContext.getApplication();
    }

    /**
     * The check is delegated to ProcessUtils for the process that owns the given context.
     */
    public boolean isInWschannelProcess(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 193827);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        return ProcessUtils.isWschannelProcess(context);
    }

    @Override
    public void sendEvent(String event, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 193808).isSupported) {
            return;
        }

        // Event name and JSON params are handed to Statistics unchanged.
        Statistics.sendEvent(event, params);
    }

    @Override
    public void fetchFeatureGatingData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193813).isSupported) {
            return;
        }

        // The fetch is delegated to the LarkSettingManager singleton, and this method returns
        // nothing to the caller.
        LarkSettingManager.getInstance().fetchFeatureGating();
    }

    public String buildUrl(String domain, String endpoint, Map<String, String> queryParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{domain, endpoint, queryParams}, this, changeQuickRedirect, false, 193815);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // TextUtils.isEmpty treats null and "" alike, and the empty result tells
        // fetchAndUpdateSettingsFGData to skip the request.
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        if (!domain.startsWith("https://")) {
            domain = "https://" + domain;
        }

        Uri.Builder builder = Uri.parse(domain).buildUpon();
        // path() replaces any path already present in the domain string, so only the endpoint
        // remains.
        builder.path(endpoint);
        // queryParams must be non-null here; with a HashMap the order of the parameters in the URL
        // is not fixed.
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Fetches boolean flags from the settings endpoint. All work waits for the device id: inside
     * that callback the query and URL are built and the GET is sent. The caller's callback gets
     * onSuccess with the parsed map or onError with the exception. It is not called at all when
     * the URL or params come out empty or when the device id lookup fails.
     */
    @Override
    public void fetchAndUpdateSettingsFGData(Context context, IGetDataCallback<Map<String, Boolean>> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 193823).isSupported) {
            return;
        }

        // The client, domain and headers are built before the device id call so the inner callback
        // can capture them as effectively final locals.
        HttpClient httpClient = HttpClientProvider.getHttpClient();
        SettingsHttpClient settingsHttpClient = new SettingsHttpClient(context, httpClient);
        // If the "api" domain is empty, buildUrl returns "" and the request is skipped.
        final String apiDomain = DynamicConfigManager.getInstance().getDomain("api");
        // No headers are added; the GET receives this empty map as is.
        final Map<String, String> headers = new HashMap<>();

        IPassportApi passportApi = ApiUtils.getApi(IPassportApi.class);
        passportApi.getDeviceIdService().getDeviceId(LarkContext.getApplication(), new IGetDataCallback<DeviceId>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(92259);
            }

            @Override
            public void onSuccess(final DeviceId deviceId) {
                if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 193806).isSupported) {
                    return;
                }

                LogLocation.mark("modules/assembly/featuregating/",
                        "FeatureGatingModuleDependency$2", "158");
                Log.i("FeatureGatingModuleDependency", "getDeviceId success");

                // A null device id only drops device_id from the query; app_id and tags are still
                // sent.
                final Map<String, String> queryParams = getQueryParams(deviceId.getDeviceId());
                String settingsUrl = buildUrl(apiDomain, "/settings/v3/", queryParams);

                String logMsg = "api domain: " + apiDomain + ", settings url: " +
                        settingsUrl + ", queryParams: " + queryParams;
                LogLocation.mark("modules/assembly/featuregating/",
                        "FeatureGatingModuleDependency$2", "161");
                Log.i("FeatureGatingModuleDependency", logMsg);

                // Returning here leaves the caller's callback uncalled, so the caller must not
                // wait on it.
                if (TextUtils.isEmpty(settingsUrl) || CollectionUtils.isEmpty(queryParams)) return;

                try {
                    // get returns the body as a string, so this callback blocks until the response
                    // or an exception arrives; a fresh ReqContext is used for each request.
                    String resp = settingsHttpClient.get(settingsUrl, headers, new NetworkClient.ReqContext());
                    // getSettingsFGMap catches its own parse errors, so a malformed body still
                    // reaches onSuccess with an empty or partial map, and only request failures
                    // land in the catch.
                    Map<String, Boolean> settingsFGMap = getSettingsFGMap(resp);

                    // onSuccess sits inside the try, so an exception thrown by the caller's
                    // handler also ends in onError.
                    callback.onSuccess(settingsFGMap);
                    LogLocation.mark("modules/assembly/featuregating/",
                            "FeatureGatingModuleDependency$2", "171");
                    Log.i("FeatureGatingModuleDependency", "request settings success");
                } catch (Exception e) {
                    callback.onError(new ErrorResult(e));
                    String errorMsg = "request settings failed, e: " + e;
                    LogLocation.mark("modules/assembly/featuregating/",
                            "FeatureGatingModuleDependency$2", "174");
                    Log.e("FeatureGatingModuleDependency", errorMsg);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 193807).isSupported) {
                    return;
                }

                // Only logged at info level; the caller's callback gets neither success nor error
                // on this path.
                String errorMsg = "getDeviceId failed, e: " + errorResult;
                LogLocation.mark("modules/assembly/featuregating/",
                        "FeatureGatingModuleDependency$2", "180");
                Log.i("FeatureGatingModuleDependency", errorMsg);
            }
        });
    }

    /**
     * Turns a settings response into a map from flag name to value, keeping only entries of "data"
     * whose values are JSON booleans. For example, data {"a":true,"b":"true","c":1} gives
     * {a=true}. Any exception is logged, and the entries collected so far are returned, so this
     * path never returns null. That includes a body without "data", where data is null and
     * entrySet throws.
     */
    public Map<String, Boolean> getSettingsFGMap(String resp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 193816);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }

        Gson gson = new Gson();
        Map<String, Boolean> settingsFGMap = new HashMap<>();
        try {
            JsonObject json = gson.fromJson(resp, FeatureGatingResponse.class).data;
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                // A quoted "true" or a number is not a boolean primitive and is dropped rather
                // than coerced.
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    settingsFGMap.put(entry.getKey(), (Boolean) value.getAsBoolean());
                }
            }

            String logMsg = "getSettingsFGMap success, settingsFGMap: " + settingsFGMap.toString();
            LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingModuleDependency",
                    "234");
            Log.i("FeatureGatingModuleDependency", logMsg);
        } catch (Exception e) {
            String errorMsg = "getSettingsFGMap failed, e: " + e;
            LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingModuleDependency",
                    "236");
            Log.e("FeatureGatingModuleDependency", errorMsg);
        }
        return settingsFGMap;
    }

    /**
     * Builds the settings query. device_id is added only when it is non-null, app_id is the app
     * context id in decimal, and tags is fixed so that flags needing user context are left out.
     * For example, with appId 42 and a null device id the map is {app_id=42, tags=NO_USER_FG}. The
     * map built here always holds at least app_id and tags.
     */
    public Map<String, String> getQueryParams(String deviceID) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{deviceID}, this, changeQuickRedirect, false, 193811);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }

        String appId = Integer.toString(LarkAppContext.inst().appIdInfo().getAppId());
        Map<String, String> queryParams = new HashMap<>();
        if (deviceID != null) {
            queryParams.put("device_id", deviceID);
        }
        queryParams.put("app_id", appId);
        // 指定拉取settings时，不返回需要上下文的FG
        queryParams.put("tags", "NO_USER_FG");
        return queryParams;
    }

    /**
     * Registers with passport a listener that forwards environment loading and the initialized
     * query to hostEnv. If hostEnv is null, loadEnvSettings does nothing and never calls the
     * passport callback, and isInitialized reports false.
     */
    public void registerLoginEnvChangeListener(final FeatureGatingHostEnv hostEnv) {
        if (PatchProxy.proxy(new Object[]{hostEnv}, this, changeQuickRedirect, false, 193812).isSupported) {
            return;
        }

        getPassPortApi().registerLoginEnvChangeListener(new LoginEnvChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(92258);
            }

            @Override
            public void loadEnvSettings(boolean resetEnv, HostEnvBean hostEnvBean, PassportCallback<String> callback) {
                // The boolean is boxed as a Byte, 1 or 0, for the hook's argument array.
                if (PatchProxy.proxy(new Object[]{new Byte(resetEnv ? (byte) 1 : (byte) 0), hostEnvBean, callback}, this, changeQuickRedirect, false, 193805).isSupported) {
                    return;
                }

                if (hostEnv != null) {
                    hostEnv.loadEnvSettings(resetEnv, hostEnvBean, callback);
                }
            }

            @Override
            public boolean isInitialized() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193804);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }

                if (hostEnv != null) {
                    return hostEnv.isInitialized();
                }
                return false;
            }
        });
    }

    /**
     * Adds a passport login listener that turns the int status into a boolean: 0 becomes false and
     * any other value, such as 1 or -1, becomes true. The listener is registered even when it is
     * null, and events are then ignored.
     */
    @Override
    public void registerLoginStatusChangeListener(final LoginStatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 193814).isSupported) {
            return;
        }

        getPassPortApi().addLoginListener((loginStatus -> {
            if (PatchProxy.proxy(new Object[]{listener, new Integer(loginStatus)}, null, changeQuickRedirect, true, 193824).isSupported) {
                return;
            }

            if (listener != null) {
                listener.onLoginStatusChanged(loginStatus != 0);
            }
        }));
    }

    public String getGeo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193829);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Geo and tenant brand both come from the lazily cached environment API.
        return getLarkEnvironmentApi().getGeo();
    }

    public String getTenantBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193826);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        return getLarkEnvironmentApi().getTenantBrand();
    }

    @Override
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193828);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // The user id comes from the lazily cached passport API, not from a local store.
        return getPassPortApi().getUserId();
    }

    @Override
    public int getFgKeyCapacity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193810);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        // Both limits are read from FeatureGatingUseSettingConfig through SettingManager on every
        // call, so a changed setting shows up without caching here.
        return SettingManager.getInstance().get(FeatureGatingUseSettingConfig.class).fgKeyCapacity;
    }

    @Override
    public int getFgMemoryLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193809);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        return SettingManager.getInstance().get(FeatureGatingUseSettingConfig.class).fgMemoryLimit;
    }

    @Override
    public boolean getSettingsDefaultValue(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 193821);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" or "yes"
        // give false.
        return Boolean.parseBoolean(AppSettingStore.getInstance().getValue(key, false));
    }

    public boolean isLowDevice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193819);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // The low-device answer comes straight from DevicePerfManager.
        return DevicePerfManager.getInstance().isLowDevice();
    }

    @Override
    public boolean isMakeUserOnlineStart() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193818);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Both online-status checks read the UserOnlineStatusManager singleton's current state.
        return UserOnlineStatusManager.getInstance().isMakeUserOnlineStart();
    }

    public boolean isMakeUserOnlineFinish() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193822);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        return UserOnlineStatusManager.getInstance().isMakeUserOnlineFinish();
    }
}
