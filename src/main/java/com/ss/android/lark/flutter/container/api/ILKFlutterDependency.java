/*
 * Host-side values an implementation must supply, mostly returned synchronously as strings, flags
 * or maps. Settings are the exception and arrive through a callback. Native routes are handled
 * with a Context, a URL and a parameter map.
 */
package com.ss.android.lark.flutter.container.api;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.norriren.framework.callback.IGetDataCallback;

import java.util.List;
import java.util.Map;

public interface ILKFlutterDependency {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(91330);
        return true;
    }

    Map<String, String> getAppInfo();

    String getDeviceId();

    String getLanguage();

    LarkUserInfo getLarkUserInfo();

    String getNetProxy();

    String getPluginVersion();

    /**
     * The map is delivered to the callback rather than returned, so callers cannot read it on
     * return.
     */
    void getSettings(List<String> keys, IGetDataCallback<Map<String, String>> callback);

    String getTTEnv();

    boolean getUsePpe();

    void handleNativeRoute(Context context, String url, Map<String, Object> params);

    boolean isFeatureGatingEnabled(String key);

    boolean isGooglePlay();

    boolean isLowDevice();
}
