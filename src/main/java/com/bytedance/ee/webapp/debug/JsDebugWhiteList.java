package com.bytedance.ee.webapp.debug;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.appsetting.api.SettingManager;

import java.util.List;

/** The hosts whose pages may be debugged (the setting's host list). */
@AppConfig(key = "web_js_debug_white_list")
public class JsDebugWhiteList {
    @SerializedName("hosts")
    public List<String> hosts;

    public static boolean isHostInWhiteList(String host) {
        JsDebugWhiteList list = SettingManager.getInstance().get(JsDebugWhiteList.class);
        return host != null && list != null && list.hosts != null && list.hosts.contains(host);
    }
}
