/*
 * Decides, from the JSON stored under "enable_choose_contact_type", whether an app in a given
 * container type is enabled. It needs appId listed in "apps" and the container type listed in
 * "containers". saveSettingFromRemote stores the raw payload, and isContactTypeEnabled re-reads
 * and re-parses it on each call into the resultObject field while holding the instance lock. An
 * empty, unparseable or incomplete setting gives false. Each method first defers to a PatchProxy
 * result when isSupported is true.
 */
package com.ss.android.lark.openplatform.openapi.api.configuration.settings.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.lark.infra.config.mina.v2.BaseSettingHandler;
import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.foundation.utils.SettingsStorage;
import com.bytedance.ee.lark.infra.foundation.utils.Singleton;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseContactWithTypeSettingHandler extends BaseSettingHandler {

    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(119788);
    }

    private static final Singleton<ChooseContactWithTypeSettingHandler> instanceHolder = new Singleton<ChooseContactWithTypeSettingHandler>() {

        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(119789);
        }

        @Override
        public ChooseContactWithTypeSettingHandler create(Context... args) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 274096);
            return proxy.isSupported ? (ChooseContactWithTypeSettingHandler) proxy.result : new ChooseContactWithTypeSettingHandler();
        }
    };
    /**
     * Overwritten by each call before it is read; the synchronized check keeps concurrent calls
     * from swapping it mid-read.
     */
    private JSONObject resultObject;

    public static ChooseContactWithTypeSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 274098);
        return proxy.isSupported ? (ChooseContactWithTypeSettingHandler) proxy.result : instanceHolder.get();
    }

    @Override
    public String getSettingKey() {
        return "enable_choose_contact_type";
    }

    @Override
    public String loadConfig(String paramString, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramString, url}, this, quickRedirect, false, 274100);
        return proxy.isSupported ? (String) proxy.result : SettingsStorage.load(paramString, url);
    }

    @Override
    public void saveSettingFromRemote(String paramString) {
        if (!PatchProxy.proxy(new Object[]{paramString}, this, quickRedirect, false, 274099).isSupported) {
            SettingsStorage.save("enable_choose_contact_type", paramString);
        }
    }

    /**
     * Both matches are required. With {"apps":["a1"],"containers":["c1"]}, ("a1","c1") gives true,
     * while ("a1","c2") and ("a2","c1") give false.
     */
    public synchronized boolean isContactTypeEnabled(String appId, String containerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, containerType}, this, quickRedirect, false, 274097);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean isAllowed = false;
        // The empty default makes a missing setting and an empty stored string both return false
        // straight away.
        String jsonString = getSettingFromLocal("enable_choose_contact_type", "");
        if (TextUtils.isEmpty(jsonString)) {
            AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "no settings json fetched");
            return false;
        }
        try {
            this.resultObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // Cleared so that a failed parse cannot leave an earlier object in use for the checks
            // below.
            this.resultObject = null;
            AppBrandLogger.e("ChooseContactWithTypeSettingHandler", e);
        }
        if (this.resultObject == null) {
            AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "no settings result");
        } else {
            JSONArray containerArray = this.resultObject.optJSONArray("containers");
            // Both lists must be present before any matching happens; a missing containers list
            // returns false even for a listed app.
            if (containerArray == null) {
                AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "no containers");
            } else {
                JSONArray appIdArray = this.resultObject.optJSONArray("apps");
                if (appIdArray == null) {
                    AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "no app id");
                } else {
                    boolean containerMatched = false;
                    // Both lists are scanned no matter what the first scan finds, so a "matched"
                    // log line can appear even when the final answer is false.
                    for (int i = 0; i < containerArray.length(); i++) {
                        if (TextUtils.equals(containerArray.optString(i), containerType)) {
                            AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "container matched : " + containerType);
                            containerMatched = true;
                            break;
                        }
                    }
                    boolean appIdMatched = false;
                    for (int i2 = 0; i2 < appIdArray.length(); i2++) {
                        if (TextUtils.equals(appIdArray.optString(i2), appId)) {
                            AppBrandLogger.i("ChooseContactWithTypeSettingHandler", "app id matched : " + appId);
                            appIdMatched = true;
                            break;
                        }
                    }
                    // The order of the two scans does not affect the result; only the conjunction
                    // of the two flags decides it.
                    if (containerMatched && appIdMatched) {
                        isAllowed = true;
                    }
                    return isAllowed;
                }
            }
        }
        // Reached for an unparseable setting or when either list is missing.
        return false;
    }
}
