package com.bytedance.ee.webapp.config.preconfig;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.List;
import java.util.Map;

/** The hosts whose pages may call each private JS API. */
@AppConfig(key = "web_private_api_host_config")
public class WebPrivateApiHostConfig {
    @SerializedName("api_hosts")
    public Map<String, List<String>> apiHosts;

    public boolean isEnableCallApi(String url, String apiName) {
        if (apiHosts == null || url == null || apiName == null) {
            return false;
        }
        List<String> hosts = apiHosts.get(apiName);
        String host = Uri.parse(url).getHost();
        return hosts != null && host != null && hosts.contains(host);
    }
}
