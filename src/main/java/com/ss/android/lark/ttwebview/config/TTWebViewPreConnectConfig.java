package com.ss.android.lark.ttwebview.config;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.List;

/** The URLs that the web view kernel connects to ahead of use. */
@AppConfig(key = "ttwebview_preconnect_config")
public class TTWebViewPreConnectConfig {
    @SerializedName("urls")
    public List<String> urls;
}
