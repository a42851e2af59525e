/*
 * Implements the web app service by handing each request to its own helper, mostly without keeping
 * state. Tab pages get a spec built after open platform initialisation is requested. File type and
 * preview questions read offline settings, which getFileTypeByMimeType and
 * isCurrentFileTypeEnablePreview load lazily into one shared field. App info is fetched
 * asynchronously as metadata, wrapped as WebAppInfo and passed to the caller's callback, with a
 * second request when the first answer came from cache. Per-URL API permission comes from a host
 * config read on each call, and a download cleanup task is offered only behind a feature flag.
 */
package com.bytedance.ee.webapp.impl;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.webapp.config.WebOfflineSettings;
import com.bytedance.ee.webapp.config.preconfig.WebPrivateApiHostConfig;
import com.bytedance.ee.webapp.download.WebDownloadFileCleanTask;
import com.bytedance.ee.webapp.debug.JsDebugWhiteList;
import com.bytedance.ee.webapp.mainTab.WebAppTabPageSpecV2;
import com.bytedance.ee.webapp.utils.WebAppManager;
import com.bytedance.i18n.claymore.ClaymoreImpl;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMeta;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMetaFetcher;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMetaRequest;
import com.norriren.component.webapp_api.interfaces.IWebApp;
import com.norriren.component.webapp_api.interfaces.IWebTabProxy;
import com.norriren.component.webapp_api.interfaces.WebAppFragment;
import com.norriren.component.webapp_api.interfaces.WebAppInfo;
import com.norriren.component.webapp_api.interfaces.WebAppInfoCallback;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.browser.interfaces.IBrowserTab;
import com.ss.android.lark.diskmanage.clean.CleanTask;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.maincore.ITitleController;
import com.ss.android.lark.maincore.TabPageSpec;
import com.ss.android.lark.maincore.dto.TabAppInfo;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaRequester;
import com.ss.android.lark.openplatform_api.IOpenPlatformApi;
import com.ss.android.lark.utils.ApiUtils;
import com.tt.app.core.meta.MetaContext;

import java.lang.ref.WeakReference;

@ClaymoreImpl(IWebApp.class)
public class WebAppImpl implements IWebApp {
    private final String TAG = "WebAppImpl";

    static {
        Covode.recordClassIndex(31066);
    }

    @Override
    public TabPageSpec createWebAppPageSpec(Context context, ITitleController iTitleController, TabAppInfo tabAppInfo) {
        // Open platform check-and-init is requested first, so it has been called before the tab
        // page spec is constructed.
        ApiUtils.getApi(IOpenPlatformApi.class).miniAppCheckAndInit();
        Log.i("WebAppImpl", "createWebAppPageSpec and waitInit");
        return new WebAppTabPageSpecV2(context, iTitleController, tabAppInfo);
    }

    @Override
    public String getFileTypeByMimeType(String str) {
        // Settings are reloaded when nothing is cached or the cached copy has no fileTypeConfig,
        // so an incomplete copy is fetched again on every call, while a complete one is reused
        // from then on.
        if (this.webOfflineSettings == null || this.webOfflineSettings.fileTypeConfig == null) {
            this.webOfflineSettings = SettingManager.getInstance().get(WebOfflineSettings.class);
        }
        // When SettingManager yields no settings, an empty string is returned instead of a file
        // type.
        if (this.webOfflineSettings == null) {
            return "";
        }
        return this.webOfflineSettings.getFileTypeByMimeType(str);
    }

    @Override
    public WeakReference<WebAppFragment> getWebAppFragment(String str) {
        // The weak reference comes straight from the WebAppManager singleton, so the fragment it
        // points to can be collected while the caller holds it.
        return WebAppManager.instance.getWebAppFragment(str);
    }

    @Override
    public void getWebAppInfoAsync(final Context context, final String str, final WebAppInfoCallback callback) {
        // Identifier and fetcher are final so the anonymous callback can reuse them for logging
        // and for the follow-up refresh request.
        final WebAppMetaRequest.Identifier identifier = new WebAppMetaRequest.Identifier(str);
        final WebAppMetaFetcher fetcher = new WebAppMetaFetcher(new MetaContext(context));
        // The first request uses request type 0; the callback receives that type back as its first
        // argument and logs it.
        fetcher.requestMeta(context, identifier, 0, new AppMetaRequester.Callback<WebAppMeta>() {
            static {
                Covode.recordClassIndex(31067);
            }

            @Override
            public void onRequestAppMetaSuccess(int i, final WebAppMeta meta) {
                StringBuilder sb;
                sb = new StringBuilder();
                sb.append("getWebAppInfoAsync onRequestAppMetaSuccess requestType:");
                sb.append(i);
                sb.append(", getIdentifier:");
                sb.append(meta.getIdentifier());
                sb.append(", version:");
                sb.append(meta.getAppVersion());
                Log.i("WebAppImpl", sb.toString());
                // The wrapper reads meta on each getter call and falls back to an empty string for
                // icon and name if meta is null.
                callback.onSuccess(new WebAppInfo() {
                    static {
                        Covode.recordClassIndex(31068);
                    }

                    @Override
                    public String getIcon() {
                        return meta != null ? meta.getIcon() : "";
                    }

                    @Override
                    public String getName() {
                        return meta != null ? meta.getName() : "";
                    }
                });
                // Meta from the local cache: request again to refresh it
                if (meta.getMetaSource() == 1) {
                    // Passing this callback again means the caller's onSuccess can be invoked a
                    // second time, first with cached meta and then with the refreshed one under
                    // request type 1.
                    fetcher.requestMeta(context, identifier, 1, this);
                }
            }

            @Override
            public void onRequestAppMetaFail(int i, String str, String str2) {
                StringBuilder sb;
                sb = new StringBuilder();
                sb.append("getWebAppInfoAsync onRequestAppMetaFail requestType:");
                sb.append(i);
                sb.append(",code:");
                sb.append(str);
                sb.append(", errorMsg:");
                sb.append(str2);
                sb.append(", getIdentifier:");
                sb.append(identifier.getIdentifier());
                Log.e("WebAppImpl", sb.toString());
                callback.onFail(str, str2);
            }

            @Override
            public void onAppMetaInvalid(int i, final WebAppMeta meta, int i2) {
                StringBuilder sb = new StringBuilder();
                sb.append("getWebAppInfoAsync onAppMetaInvalid requestType:");
                sb.append(i);
                sb.append(", getIdentifier:");
                sb.append(identifier.getIdentifier());
                Log.e("WebAppImpl", sb.toString());
                callback.onInvalid(new WebAppInfo() {
                    static {
                        Covode.recordClassIndex(31069);
                    }

                    @Override
                    public String getIcon() {
                        return meta != null ? meta.getIcon() : "";
                    }

                    @Override
                    public String getName() {
                        return meta != null ? meta.getName() : "";
                    }
                }, i2);
            }
        });
    }

    @Override
    public IWebTabProxy getWebTabProxy(IBrowserTab browserTab) {
        // Each call builds a new proxy around the given browser tab; nothing is cached.
        return new WebTabProxy(browserTab);
    }

    @Override
    public boolean isCurrentFileTypeEnablePreview(String str) {
        // The same lazy reload as in getFileTypeByMimeType, and both methods share the cached
        // field.
        if (this.webOfflineSettings == null || this.webOfflineSettings.fileTypeConfig == null) {
            this.webOfflineSettings = SettingManager.getInstance().get(WebOfflineSettings.class);
        }
        // Missing settings mean preview is reported as disabled.
        if (this.webOfflineSettings == null) {
            Log.e("WebAppImpl", str + " disable preview settings is null");
            return false;
        }
        boolean enable = this.webOfflineSettings.isFileTypeEnablePreview(str);
        Log.i("WebAppImpl", str + "isCurrentFileTypeEnablePreview:" + enable);
        return enable;
    }

    @Override
    public boolean isCurrentUrlEnableCallApi(String str, String str2) {
        // The host config is fetched on every call rather than cached, so a settings change takes
        // effect on the next check.
        WebPrivateApiHostConfig webPrivateApiHostConfig = SettingManager.getInstance().get(WebPrivateApiHostConfig.class);
        // Defaults to false, so a missing config denies the call; the log records str2 as the API
        // name.
        boolean z = false;
        if (webPrivateApiHostConfig != null) {
            z = webPrivateApiHostConfig.isEnableCallApi(str, str2);
            Log.i("WebAppImpl", "apiName---" + str2 + "，enableCall---" + z);
        }
        return z;
    }

    @Override
    public boolean isHostInJsDebugWhiteList(String str) {
        // A static whitelist lookup; no instance state is involved.
        return JsDebugWhiteList.isHostInWhiteList(str);
    }

    @Override
    public boolean isWebTabMode(String str) {
        return WebAppManager.instance.isWebTabMode(str);
    }

    /**
     * Starts null and is filled by the first call to either settings method.
     */
    private WebOfflineSettings webOfflineSettings;

    @Override
    public CleanTask getWebDownloadFileCleanTask() {
        // With the feature flag off, null is returned, so callers get no cleanup task and must
        // handle its absence.
        if (!FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.download.preview_enhanced")) {
            Log.i("WebAppImpl", "disable download enhanced");
            return null;
        }
        return new WebDownloadFileCleanTask();
    }
}
