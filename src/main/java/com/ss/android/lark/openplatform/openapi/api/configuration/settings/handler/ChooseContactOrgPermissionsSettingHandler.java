/*
 * Answers two yes-or-no questions from the JSON saved under "chooseContactOrgPermissions".
 * isAppTypeAllowed honours a "forAll" flag, or else needs a match in both the "apps" and
 * "containers" lists. isCheckBlockEnabled reads a "checkBlock" flag unless the app id is listed in
 * "checkBlockBlackList". saveSettingFromRemote stores the raw payload, and both checks re-read and
 * re-parse it on every call, so a new save takes effect at the next check. Both synchronized
 * checks overwrite the shared resultObject field, and a missing, empty or unparseable setting
 * gives false in each.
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

public class ChooseContactOrgPermissionsSettingHandler extends BaseSettingHandler {

    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(119786);
    }

    private static final Singleton<ChooseContactOrgPermissionsSettingHandler> instanceHolder = new Singleton<ChooseContactOrgPermissionsSettingHandler>() {

        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(119787);
        }

        @Override
        public ChooseContactOrgPermissionsSettingHandler create(Context... args) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 274090);
            return proxy.isSupported ? (ChooseContactOrgPermissionsSettingHandler) proxy.result : new ChooseContactOrgPermissionsSettingHandler();
        }
    };
    /**
     * Each check overwrites this with a fresh parse before reading it. Because both checks are
     * synchronized on the instance, one call cannot replace it while another is reading.
     */
    private JSONObject resultObject;

    public static ChooseContactOrgPermissionsSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 274093);
        return proxy.isSupported ? (ChooseContactOrgPermissionsSettingHandler) proxy.result : instanceHolder.get();
    }

    @Override
    public String getSettingKey() {
        return "chooseContactOrgPermissions";
    }

    @Override
    public String loadConfig(String paramString, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramString, url}, this, quickRedirect, false, 274095);
        return proxy.isSupported ? (String) proxy.result : SettingsStorage.load(paramString, url);
    }

    @Override
    public void saveSettingFromRemote(String paramString) {
        if (!PatchProxy.proxy(new Object[]{paramString}, this, quickRedirect, false, 274094).isSupported) {
            SettingsStorage.save("chooseContactOrgPermissions", paramString);
        }
    }

    /**
     * Returns true when forAll is true, or when appId is in "apps" and appType is in "containers".
     * Example: with {"apps":["a1"],"containers":["x"]}, ("a1","x") gives true, while ("a1","y")
     * and ("a2","x") give false.
     */
    public synchronized boolean isAppTypeAllowed(String appId, String appType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, appType}, this, quickRedirect, false, 274091);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean isAllowed = false;
        String jsonString = getSettingFromLocal("chooseContactOrgPermissions", "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // Parsed again on every call rather than cached, so the newest stored payload
                // always applies.
                this.resultObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                // Cleared so that a parse failure cannot leave an object from an earlier call in
                // use.
                this.resultObject = null;
                AppBrandLogger.e("ChooseContactOrgPermissionsSettingHandler", e);
            }
            if (this.resultObject == null) {
                AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", "no settings result");
            } else if (this.resultObject.optBoolean("forAll")) {
                AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", "apply for all apps");
                return true;
            } else {
                JSONArray appIdArray = this.resultObject.optJSONArray("apps");
                // Without an apps list, control falls through to the final return false.
                if (appIdArray == null) {
                    AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", "no app id");
                } else {
                    boolean appIdMatched = false;
                    for (int i = 0; i < appIdArray.length(); i++) {
                        // The comparison is exact and case-sensitive against each entry's
                        // optString form.
                        if (TextUtils.equals(appIdArray.optString(i), appId)) {
                            AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", " app id matched : " + appId);
                            appIdMatched = true;
                            break;
                        }
                    }
                    boolean appTypeMatched = false;
                    // containers is read only after the app id matched, and a missing containers
                    // list leaves appTypeMatched false.
                    if (appIdMatched) {
                        JSONArray appTypeArray = this.resultObject.optJSONArray("containers");
                        if (appTypeArray != null) {
                            for (int i2 = 0; i2 < appTypeArray.length(); i2++) {
                                if (TextUtils.equals(appTypeArray.optString(i2), appType)) {
                                    AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", " app type matched : " + appType);
                                    appTypeMatched = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (appIdMatched && appTypeMatched) {
                        isAllowed = true;
                    }
                    return isAllowed;
                }
            }
        } else {
            AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler", "no settings json fetched");
        }
        // Reached for an empty or unparseable setting, or when forAll is false and the apps list
        // is missing.
        return false;
    }

    /**
     * 读取 checkBlock 开关；应用在 checkBlockBlackList 中时直接返回 false。
     */
    public synchronized boolean isCheckBlockEnabled(String appId) {
        // The blacklist wins over the flag. With {"checkBlock":true,"checkBlockBlackList":["a1"]},
        // "a1" gets false and any other id gets true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId}, this, quickRedirect, false, 274092);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        String jsonString = getSettingFromLocal("chooseContactOrgPermissions", "");
        if (TextUtils.isEmpty(jsonString)) {
            AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler",
                "getCheckBlockResult no settings json fetched");
            return false;
        }

        try {
            // This parse shares resultObject with isAppTypeAllowed, so whichever check ran last
            // leaves its parse there.
            this.resultObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // Cleared so that the null check below rejects a failed parse instead of reusing an
            // older object.
            this.resultObject = null;
            AppBrandLogger.e("ChooseContactOrgPermissionsSettingHandler",
                "getCheckBlockResult json exception", e);
        }
        if (resultObject == null) {
            AppBrandLogger.e("ChooseContactOrgPermissionsSettingHandler",
                "getCheckBlockResult mResultObject is null");
            return false;
        }
        // A missing blacklist is skipped rather than treated as an error, and the flag alone
        // decides.
        JSONArray appIdArray = resultObject.optJSONArray("checkBlockBlackList");
        if (appIdArray != null) {
            for (int i = 0; i < appIdArray.length(); i++) {
                if (TextUtils.equals(appIdArray.optString(i), appId)) {
                    return false;
                }
            }
        }

        // A missing or non-boolean checkBlock reads as false, so the feature stays off unless it
        // is set explicitly.
        boolean checkBlock = resultObject.optBoolean("checkBlock");
        AppBrandLogger.i("ChooseContactOrgPermissionsSettingHandler",
            "getCheckBlockResult: " + checkBlock);
        return checkBlock;
    }
}
