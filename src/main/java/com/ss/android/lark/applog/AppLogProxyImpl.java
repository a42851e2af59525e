/*
 * Implements the statistics API by configuring a shared event-logging SDK instance and passing
 * events to it. initConfig is the entry point: it resolves the channel, wraps the app's HTTP
 * client in an adapter the SDK calls for GET and POST, builds report URLs and a config object,
 * applies hosts and options from commonParams, starts the SDK and then registers activity
 * callbacks. POST bodies pass through gzipCompress and then encryptBytes, and both consult
 * appLog.o(). Every method first offers the call to PatchProxy.proxy and returns the redirected
 * result when isSupported is true.
 */
package com.ss.android.lark.applog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.applog.g_2;
import com.bytedance.applog.network.c_2;
import com.bytedance.applog.t;
import com.bytedance.applog.u;
import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.http.client.HttpClient;
import com.norriren.framework.utils.DevEnvUtil;
import com.ss.android.lark.applogsdk.config.AppLogParams;
import com.ss.android.lark.applogsdk.init.InitConfigs;
import com.ss.android.lark.framework.assembly.HttpClientProvider;
import com.ss.android.lark.framework.assembly.SettingsHttpClient;
import com.ss.android.lark.ka.statistics.api.IStatisticsApi;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.monitor.collection.CollectionMonitor;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.PackageChannelManager;
import com.obralix.lark.component.logger.LarkLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class AppLogProxyImpl implements IStatisticsApi {
    /**
     * Redirect handle passed to each PatchProxy.proxy call; the static helpers pass null as the
     * instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Obtained once in the constructor and shared by configuration, lifecycle callbacks,
     * compression and encryption.
     */
    public g_2 appLog;
    /**
     * Null until initConfig runs; it is then the application context, which
     * registerLifecycleCallbacks casts to Application.
     */
    private Context context;

    /**
     * The returned adapter holds networkClient for its whole life; initConfig passes null here
     * when no HttpClient is provided.
     */
    private c_2 createHttpClient(final NetworkClient networkClient) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{networkClient}, this, changeRedirect, false, 116248);
        if (proxy.isSupported) {
            return (c_2) proxy.result;
        }
        return new c_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(66097);
            }

            // Method code 0 sends a GET and 1 sends a POST; any other code returns an empty array
            // rather than null. A failed request yields null, and a response string comes back as
            // its UTF-8 bytes.
            @Override // com.bytedance.applog.network.c_2
            public byte[] a(byte method, String url, JSONObject body, Map<String, String> headers, byte resultType, boolean encrypt, int timeout) {
                String postResponse;
                String getResponse;
                // The boolean encrypt flag is packed into the argument array as byte 1 or 0.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(method), url, body, headers, new Byte(resultType), new Byte(encrypt ? (byte) 1 : (byte) 0), new Integer(timeout)}, this, changeQuickRedirect, false, 116239);
                if (proxy.isSupported) {
                    return (byte[]) proxy.result;
                }
                if (method == 0) {
                    NetworkClient.ReqContext reqContext = new NetworkClient.ReqContext();
                    reqContext.addCommonParams = true;
                    try {
                        getResponse = networkClient.get(url, headers, reqContext);
                    } catch (Exception e) {
                        String message = "method: get, url: " + url + ", e:" + e.getMessage();
                        LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB$4", "275");
                        Log.e("KaAppLogProxyImplToB", message);
                        getResponse = null;
                    }
                    return getResponse == null ? null : getResponse.getBytes(StandardCharsets.UTF_8);
                } else if (method == 1) {
                    NetworkClient.ReqContext postContext = new NetworkClient.ReqContext();
                    postContext.addCommonParams = true;
                    try {
                        // body must not be null because toString is called on it; the serialized
                        // JSON is then gzipped and encrypted, or left as plain bytes, depending on
                        // appLog.o().
                        postResponse = networkClient.post(url, AppLogProxyImpl.this.gzipCompress(body.toString()), headers, postContext);
                    } catch (CommonHttpException e) {
                        String message = "method: post, url: " + url + ", e:" + e.getMessage();
                        LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB$4", "286");
                        Log.e("KaAppLogProxyImplToB", message);
                        postResponse = null;
                    }
                    return postResponse == null ? null : postResponse.getBytes(StandardCharsets.UTF_8);
                } else {
                    return new byte[0];
                }
            }
        };
    }

    /**
     * A non-empty "channel" in params wins, and otherwise the build package channel is used. Debug
     * mode overrides both: with channel "beta" in debug mode the result is still "local_test", and
     * the package lookup has already run by then.
     */
    private String getChannel(Context appContext, JSONObject params) {
        String resolvedChannel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appContext, params}, this, changeRedirect, false, 116241);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String channel = params.optString("channel", "");
        if (TextUtils.isEmpty(channel)) {
            resolvedChannel = PackageChannelManager.getBuildPackageChannel(appContext);
        } else {
            resolvedChannel = channel;
        }
        if (DevEnvUtil.isDebugMode(appContext)) {
            return "local_test";
        }
        return resolvedChannel;
    }

    /**
     * Only pause and resume are forwarded, to appLog.c and appLog.b. Each initConfig call
     * registers one more callback object.
     */
    private void registerLifecycleCallbacks(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeRedirect, false, 116244).isSupported) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(66096);
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 116238).isSupported) {
                    AppLogProxyImpl.this.appLog.c(activity);
                }
            }

            public void onActivityResumed(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 116237).isSupported) {
                    AppLogProxyImpl.this.appLog.b(activity);
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }
        });
    }

    /**
     * An empty registerHost leaves the builder's four register-related endpoints untouched. A host
     * H produces the paths /service/2/device_register/, app_alert_check, log_settings and
     * abtest_config over https on H.
     */
    private void configureHosts(t config, String registerHost, String appLogHost) {
        if (PatchProxy.proxy(new Object[]{config, registerHost, appLogHost}, this, changeRedirect, false, 116247).isSupported) {
            return;
        }
        u.a_2 uriBuilder = new u.a_2();
        if (!TextUtils.isEmpty(registerHost)) {
            uriBuilder.a("https://" + registerHost + "/service/2/device_register/").c("https://" + registerHost + "/service/2/app_alert_check/").d("https://" + registerHost + "/service/2/log_settings/").e("https://" + registerHost + "/service/2/abtest_config/");
            LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "212");
            Log.i("KaAppLogProxyImplToB", "set registerHost");
        }
        if (!TextUtils.isEmpty(appLogHost)) {
            // The app-log endpoint is passed as a one-element array.
            uriBuilder.a(new String[]{"https://" + appLogHost + "/service/2/app_log/"});
            LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "216");
            Log.i("KaAppLogProxyImplToB", "set appLogHost");
        }
        // The built result is applied to config even when both hosts are empty.
        config.a(uriBuilder.a());
    }

    /**
     * Each option is read from params with a default of "" or false. Encryption is chosen in this
     * order: isDebug disables it with no encryptor set. Otherwise, a missing GM switch or an empty
     * public key selects the EncryptorUtil-based encryptor, and only GMEncryptSwitch true together
     * with a non-empty publicKey selects the key-based one. For example, isDebug false,
     * GMEncryptSwitch true and publicKey "" takes the second branch.
     */
    private void configureSdk(t config, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{config, params}, this, changeRedirect, false, 116250).isSupported) {
            return;
        }
        String userUniqueId = params.optString("user_unique_id", "");
        String appLanguage = params.optString("appLanguage", "");
        String appRegion = params.optString("appRegion", "");
        boolean autoTrackSwitch = params.optBoolean("autoTrackSwitch", false);
        boolean abSwitch = params.optBoolean("abSwitch", false);
        String publicKey = params.optString("publicKey", "");
        boolean gmEncryptSwitch = params.optBoolean("GMEncryptSwitch", false);
        boolean isDebug = params.optBoolean("isDebug", false);
        boolean enableLog = params.optBoolean("enableLog", false);
        JSONObject customHeader = params.optJSONObject("customHeader");
        // Empty strings skip these setters, so config keeps whatever values it already had for
        // them.
        if (!TextUtils.isEmpty(userUniqueId)) {
            config.d(userUniqueId);
        }
        if (!TextUtils.isEmpty(appLanguage)) {
            config.a(appLanguage);
        }
        if (!TextUtils.isEmpty(appRegion)) {
            config.b(appRegion);
        }
        // These three flags are always applied, so an absent key sets false.
        config.d(autoTrackSwitch);
        config.c(abSwitch);
        config.f(enableLog);
        if (isDebug) {
            this.appLog.c(false);
        } else if (!gmEncryptSwitch || TextUtils.isEmpty(publicKey)) {
            this.appLog.c(true);
            config.a(new com.bytedance.c.a_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(66095);
                }

                public byte[] a(byte[] data, int length) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Integer(length)}, this, changeQuickRedirect, false, 116236);
                    if (proxy.isSupported) {
                        return (byte[]) proxy.result;
                    } else if (data == null) {
                        return null;
                    } else {
                        return EncryptorUtil.a(data, length);
                    }
                }
            });
        } else {
            this.appLog.c(true);
            // Built once from publicKey and captured by the encryptor below; its a() result is
            // passed to config alongside it.
            final com.bytedance.applog.c.a.a_2 gmEncryptor = new com.bytedance.applog.c.a.a_2(publicKey);
            config.a(new com.bytedance.c.a_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(66094);
                }

                public byte[] a(byte[] data, int length) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Integer(length)}, this, changeQuickRedirect, false, 116235);
                    if (proxy.isSupported) {
                        return (byte[]) proxy.result;
                    }
                    return gmEncryptor.a(data, length);
                }
            }, gmEncryptor.a());
        }
        // When "customHeader" is absent, optJSONObject gives null and jsonToMap falls back to an
        // empty map.
        this.appLog.a(jsonToMap(customHeader));
    }

    /**
     * Returns an empty list, not null, when the host is empty; otherwise the list holds the single
     * collect-event URL for that host.
     */
    private List<String> buildReportUrls(String appLogHost) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appLogHost}, this, changeRedirect, false, 116243);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList reportUrls = new ArrayList<>();
        if (TextUtils.isEmpty(appLogHost)) {
            return reportUrls;
        }
        addToList(reportUrls, "https://" + appLogHost + "/collect/event/app/v1/");
        return reportUrls;
    }

    // Gzips the payload when the SDK asks for compression, then hands it to encryptBytes.
    public byte[] gzipCompress(String content) {
        // content.getBytes() uses the platform default charset. When appLog.o() is false the bytes
        // are copied unchanged; otherwise they are gzipped into the same buffer.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, this, changeRedirect, false, 116253);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzipStream = null;
        try {
            if (!this.appLog.o()) {
                byteArrayOutputStream.write(content.getBytes());
            } else {
                gzipStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipStream.write(content.getBytes());
            }
        } catch (Throwable error) {
            LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "307");
            Log.i("KaAppLogProxyImplToB", "Convert string to bytes failed");
        } finally {
            // Closing the gzip stream writes its trailer into the buffer, so it must happen before
            // toByteArray below or the compressed data would be incomplete.
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (IOException e) {
                    String message = "close stream failed, e: " + e.getMessage();
                    LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "313");
                    Log.e("KaAppLogProxyImplToB", message);
                }
            }
        }
        return encryptBytes(byteArrayOutputStream.toByteArray());
    }

    /**
     * The same appLog.o() check as gzipCompress: when it is false the array is returned as is, so
     * the POST body is plain bytes. Otherwise the encryptor from appLog.g().p() is used, with
     * EncryptorUtil as the fallback when either of those returns null.
     */
    public byte[] encryptBytes(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 116252);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (!this.appLog.o()) {
            return data;
        }
        if (this.appLog.g() == null || this.appLog.g().p() == null) {
            return EncryptorUtil.a(data, data.length);
        }
        return this.appLog.g().p().a(data, data.length);
    }

    static {
        Covode.recordClassIndex(66093);
    }

    public AppLogProxyImpl() {
        // Fetches the SDK instance eagerly, so appLog is non-null before initConfig.
        this.appLog = com.bytedance.applog.a_2.a();
    }

    /**
     * Preconditions: commonParams must be non-null because it is logged with toString. appId must
     * parse as a decimal integer, or NumberFormatException is thrown before the SDK is configured.
     * The application from LarkContext must be an Application, or the cast in the last step fails.
     */
    @Override // com.ss.android.lark.ka.statistics.api.IStatisticsApi
    public void initConfig(String appId, String registerHost, String appLogHost, JSONObject commonParams) {
        if (!PatchProxy.proxy(new Object[]{appId, registerHost, appLogHost, commonParams}, this, changeRedirect, false, 116242).isSupported) {
            String message = "initConfig called, appId: " + appId + ", registerHost: " + registerHost + ", appLogHost: " + appLogHost + ", commonParams: " + commonParams.toString();
            LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "68");
            Log.i("KaAppLogProxyImplToB", message);
            this.context = LarkContext.getApplication().getApplicationContext();
            String channel = getChannel(this.context, commonParams);
            HttpClient httpClient = HttpClientProvider.getHttpClient();
            // With no HttpClient available the adapter wraps null instead of a SettingsHttpClient.
            c_2 createHttpClient = createHttpClient(httpClient != null ? new SettingsHttpClient(this.context, httpClient) : null);
            List<String> buildReportUrls = buildReportUrls(appLogHost);
            AppLogParams params = new AppLogParams(Integer.parseInt(appId), channel, createHttpClient, registerHost, buildReportUrls, true, null, false, false, null, false);
            t config = InitConfigs.Factory.create(this.context, params);
            // Hosts and SDK options must be applied to config before appLog.a(context, config)
            // below. configureSdk also calls appLog.c and appLog.a(map) before that start call.
            configureHosts(config, registerHost, appLogHost);
            configureSdk(config, commonParams);
            this.appLog.a(this.context, config);
            // appLog.g() is only used after the SDK has been started with config.
            this.appLog.g().a(true);
            registerLifecycleCallbacks((Application) this.context);
        }
    }

    @Override // com.ss.android.lark.ka.statistics.api.IStatisticsApi
    public void sendEvent(String event, JSONObject params) {
        if (!PatchProxy.proxy(new Object[]{event, params}, this, changeRedirect, false, 116240).isSupported) {
            // Passes the event name and params to appLog.a unchanged.
            this.appLog.a(event, params);
        }
    }

    @Override // com.ss.android.lark.ka.statistics.api.IStatisticsApi
    public void sendEvent(String event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeRedirect, false, 116246).isSupported) {
            // The overload without params goes to appLog.d instead.
            this.appLog.d(event);
        }
    }

    /**
     * Copies only top-level keys, storing values as returned by JSONObject.get, so nested objects
     * and arrays stay JSON types. A null input or any exception is logged and yields an empty map,
     * never null.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeRedirect, true, 116249);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putMapValue(hashMap, key, jsonObject.get(key));
            }
            return hashMap;
        } catch (Exception e) {
            LarkLogger.ComponentLogger.logCallSite("modules/platform/applog-ka-impl/", "KaAppLogProxyImplToB", "200");
            Log.e("KaAppLogProxyImplToB", "convert jsonObj to HashMap failed", e, true);
            return new HashMap<>();
        }
    }

    // Reports the map change to the collection monitor before writing.
    public static Object putMapValue(HashMap map, Object key, Object value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, key, value}, null, changeRedirect, true, 116245);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The monitor is told about the map, with null in the list position.
        CollectionMonitor.onModify(null, map);
        return map.put(key, value);
    }

    // Reports the list change to the collection monitor before adding.
    public static boolean addToList(ArrayList list, Object item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, item}, null, changeRedirect, true, 116251);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The monitor is told about the list, with null in the map position.
        CollectionMonitor.onModify(list, null);
        return list.add(item);
    }
}
