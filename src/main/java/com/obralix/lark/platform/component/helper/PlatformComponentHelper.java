package com.obralix.lark.platform.component.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Describes this client to the server (the SDK's client info) and to web pages (the user agent):
 * app version, system, device and language.
 */
public class PlatformComponentHelper {
    public static String createClientInfo(Context context, String channel, Locale locale) {
        JSONObject info = new JSONObject();
        try {
            info.put("app_version", appVersion(context));
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("device_model", Build.MODEL);
            info.put("locale", locale.toLanguageTag());
            if (channel != null) {
                info.put("channel", channel);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    /**
     * The web view's user agent with the app's name, version and language appended; the device's
     * model is kept only when withDevice is set.
     */
    public static String buildUserAgent(Context context, String defaultUserAgent, Locale locale, boolean withDevice) {
        StringBuilder ua = new StringBuilder(defaultUserAgent == null ? "" : defaultUserAgent);
        ua.append(" Lark/").append(appVersion(context)).append(" LarkLocale/").append(locale.toLanguageTag());
        if (withDevice) {
            ua.append(" Device/").append(Build.MODEL);
        }
        return ua.toString();
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
