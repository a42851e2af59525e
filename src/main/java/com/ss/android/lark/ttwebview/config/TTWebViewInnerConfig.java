package com.ss.android.lark.ttwebview.config;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.io.Serializable;

/** Whether the web view kernel is forced on or off, and when a failed start is retried. */
@AppConfig(key = "ttwebview_inner_config")
public class TTWebViewInnerConfig implements Serializable {
    @SerializedName("force_close")
    public boolean forceClose;

    @SerializedName("force_open")
    public boolean forceOpen;

    @SerializedName("force_close_online")
    public boolean forceCloseOnline;

    /** Seconds after which a failed start code is reset; null never resets. */
    @SerializedName("start_code_reset_seconds")
    public Long startCodeResetSeconds;

    @Override
    public String toString() {
        return "TTWebViewInnerConfig{forceClose=" + forceClose + ", forceOpen=" + forceOpen + ", forceCloseOnline=" + forceCloseOnline + ", startCodeResetSeconds=" + startCodeResetSeconds + "}";
    }
}
