/*
 * Gathers locale, device, account and display facts for the card runtime. getLanguageTag
 * normalises the chosen locale into a short tag, and buildGlobalInfo uses it and the two private
 * map converters to assemble one JSON string. enableThumbImage applies the thumbnail setting
 * through a fixed order of checks, and getFragmentActivity resolves a host activity. Each method
 * first lets the hotfix proxy supply a result and returns that when the proxy reports support.
 */
package com.norriren.component.card.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.lark.infra.foundation.utils.AppVersionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.card.CardEnvironment;
import com.norriren.component.card.protocol.CardConfig;
import com.norriren.component.card.protocol.data.CardSettings;
import com.norriren.component.card.settings.MsgCardImgMemoryOptConfig;
import com.norriren.component.ui.display.manager.DimenManager;
import com.norriren.component.ui.display.manager.LarkFont;
import com.norriren.component.universe_design.util.ThemeUtils;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.component.appcontext.LarkAppContext;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.lark.utils.UIHelper;
import com.obralix.lark.component.logger.LarkLogger.ComponentLogger;
import com.obralix.lark.platform.component.deviceperf.DevicePerfUtils;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class UniversalCardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(55014);
    }

    public static String getLanguageTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94860);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The card dependency's language setting wins; the system default locale is used only when
        // it is null.
        Locale languageSetting = CardEnvironment.getDependency().getLanguageSetting();
        if (languageSetting == null) {
            languageSetting = Locale.getDefault();
        }
        String languageTag = languageSetting.toLanguageTag();
        // Chinese script tags are mapped to the region codes used by the card runtime
        if (languageTag == null) {
            languageTag = "en-US";
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "94");
            Log.e("UniversalCardUtil", "get language failed, use default language:" + "en-US");
        } else if (TextUtils.equals("zh-Hans-CN", languageTag)) {
            languageTag = "zh-CN";
        } else if (TextUtils.equals("zh-Hant-TW", languageTag)) {
            languageTag = "zh-TW";
        } else if (languageTag.startsWith("zh-Hans")) {
            languageTag = "zh-CN";
        } else if (languageTag.startsWith("zh-Hant")) {
            languageTag = "zh-HK";
        }
        return languageTag;
    }

    /**
     * Builds nested deviceInfo, accountInfo and larkInfo objects plus a settings object, then
     * serialises the whole. With a null config, settings is empty and fgs and i18nText are left
     * out. Any Throwable is logged and the partly filled object is still returned, so a failure in
     * the passport lookup yields a string holding only deviceInfo.
     */
    public static String buildGlobalInfo(CardConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 94861);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String currentThemeName = ThemeUtils.isDarkMode(LarkContext.getApplication()) ? "dark" : "light";
        JSONObject feedCardGlobal = new JSONObject();
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("os", "Android");
            deviceInfo.put("platform", "android");
            // osVersion is the numeric API level as a string, for example 33, not the release
            // name.
            deviceInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            feedCardGlobal.put("deviceInfo", deviceInfo);
            IPassportApi passportDependency = ApiUtils.getApi(IPassportApi.class);
            JSONObject accountInfo = new JSONObject();
            accountInfo.put("deviceID", passportDependency.getDeviceId());
            accountInfo.put("tenantID", passportDependency.getTenantId());
            accountInfo.put("tenantBrand", passportDependency.getTenantBrand());
            accountInfo.put("isFeishuBrand", passportDependency.isFeishuBrand());
            accountInfo.put("isChinaMainlandGeo", passportDependency.isChinaMainlandGeo());
            accountInfo.put("userID", passportDependency.getUserId());
            accountInfo.put("userGeo", passportDependency.getUser().getUserGeo());
            feedCardGlobal.put("accountInfo", accountInfo);
            JSONObject larkInfo = new JSONObject();
            // The tag is lowercased, so zh-CN is sent as zh-cn.
            larkInfo.put("language", getLanguageTag().toLowerCase());
            Locale localSetting = CardEnvironment.getDependency().getLanguageSetting();
            // local uses Locale.toString, which joins parts with underscores, for example zh_CN,
            // unlike the hyphenated language field.
            larkInfo.put("local", (localSetting != null ? localSetting : Locale.getDefault()).toString());
            // The runtime receives a 24-hour flag, so the dependency's 12-hour setting is
            // inverted.
            larkInfo.put("is24HourTime", !CardEnvironment.getDependency().is12HourClock());
            larkInfo.put("larkVersion", AppVersionUtils.getVersionName(LarkContext.getApplication()));
            larkInfo.put("theme", currentThemeName);
            larkInfo.put("isKA", PackageChannelManager.isKABuildPackage(LarkContext.getApplication()));
            // The two package flags are complements of one build config check, so exactly one of
            // them is true.
            larkInfo.put("isLark", LarkAppContext.inst().buildConfig().isUsPackage());
            larkInfo.put("isFeishu", !LarkAppContext.inst().buildConfig().isUsPackage());
            larkInfo.put("timezone", TimeZone.getDefault().getID());
            larkInfo.put("fontLevelName", DimenManager.getFontLevel().toString().toLowerCase());
            JSONObject fontSizeMap = new JSONObject();
            // One entry per LarkFont constant, so adding a constant adds a key to fontSizeMap.
            for (LarkFont font : LarkFont.values()) {
                fontSizeMap.put(ClickListener.getFontKey(font), DimenManager.getFontSize(font));
            }
            larkInfo.put("fontSizeMap", fontSizeMap);
            feedCardGlobal.put("larkInfo", larkInfo);
            JSONObject settings = new JSONObject();
            if (config != null) {
                // getSettings() is assumed non-null whenever config is; each optional setting is
                // added only when present, so an absent one leaves no key rather than a null.
                if (config.getSettings().getFallbackStyleConfig() != null) {
                    settings.put("fallbackStyleConfig", config.getSettings().getFallbackStyleConfig().styleJson);
                }
                if (config.getSettings().getCommonConfig() != null) {
                    settings.put("msg_card_common_config", CardSettings.Companion.toJson(config.getSettings().getCommonConfig()));
                }
                // fgs and i18nText sit at the top level beside settings, and become empty objects
                // when their maps are null.
                feedCardGlobal.put("fgs", booleanMapToJson(config.getFg().getFgs()));
                feedCardGlobal.put("i18nText", stringMapToJson(config.getI18nText().getTexts()));
            }
            feedCardGlobal.put("settings", settings);
        } catch (Throwable tr) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "169");
            Log.e("UniversalCardUtil", "parse global error" + tr);
        }
        return feedCardGlobal.toString();
    }

    /**
     * Checks in order: feature gate off gives false, model in whiteList gives true, model in
     * blackList gives false, overall score below minOverallScore gives true, otherwise true only
     * when the window is narrower than maxScreenWidthForThumb. A model in both lists is treated as
     * whitelisted.
     */
    public static boolean enableThumbImage(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 94862);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        MsgCardImgMemoryOptConfig msgCardImgMemoryOptConfig = SettingManager.getInstance().get(MsgCardImgMemoryOptConfig.class);
        if (!CardEnvironment.getDependency().getFgValue("messagecard.thumb.image.enable")) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "54");
            Log.i("UniversalCardUtil", "enableThumbImage: false, fg is close");
            return false;
        }
        // A null perfInfo skips the score rule and falls through to the width rule.
        DevicePerfUtils.PerfInfo perfInfo = DevicePerfUtils.getPerfInfo();
        String currentModel = Build.MODEL;
        if (msgCardImgMemoryOptConfig.whiteList != null && msgCardImgMemoryOptConfig.whiteList.contains(currentModel)) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "60");
            Log.i("UniversalCardUtil", "enableThumbImage: true, device is in whitelist");
            return true;
        } else if (msgCardImgMemoryOptConfig.blackList != null && msgCardImgMemoryOptConfig.blackList.contains(currentModel)) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "64");
            Log.i("UniversalCardUtil", "enableThumbImage: false, device is in blacklist");
            return false;
        } else if (perfInfo != null && perfInfo.getOverallScore() < msgCardImgMemoryOptConfig.minOverallScore) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "68");
            Log.i("UniversalCardUtil", "enableThumbImage: true, device score < minOverallScore");
            return true;
        } else {
            // ret is true when the window is at least the threshold, and the method returns its
            // negation. Example: threshold 1080 and width 720 give ret false and thumbnails on;
            // width 1440 gives ret true and thumbnails off.
            boolean ret = UIHelper.getWindowWidth(context) >= msgCardImgMemoryOptConfig.maxScreenWidthForThumb;
            StringBuilder sb = new StringBuilder();
            sb.append("enableThumbImage:");
            sb.append(!ret);
            sb.append(", screen with compare finish");
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "UniversalCardUtil", "74");
            Log.i("UniversalCardUtil", sb.toString());
            return !ret;
        }
    }

    /**
     * Returns the context itself when it is a FragmentActivity, otherwise the top activity if that
     * is one, else null. The fallback ignores the passed context, and wrapped contexts are not
     * unwrapped.
     */
    public static FragmentActivity getFragmentActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 94865);
        if (proxy.isSupported) {
            return (FragmentActivity) proxy.result;
        }
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            Activity current = AppLifecycle.getInstance().getTopActivity();
            if (current instanceof FragmentActivity) {
                activity = (FragmentActivity) current;
            }
        }
        return activity;
    }

    /**
     * Copies every entry into a new JSONObject, and a null map yields an empty object. A null
     * value goes to put, which in org.json removes the key, so such entries vanish.
     */
    private static JSONObject booleanMapToJson(Map<String, Boolean> map) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94864);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        if (map != null) {
            for (String key : map.keySet()) {
                jSONObject.put(key, map.get(key));
            }
        }
        return jSONObject;
    }

    /**
     * Same conversion for string values: a null map gives an empty object, and entries with null
     * values are dropped by put.
     */
    private static JSONObject stringMapToJson(Map<String, String> map) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 94866);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        if (map != null) {
            for (String key : map.keySet()) {
                jSONObject.put(key, map.get(key));
            }
        }
        return jSONObject;
    }
}
