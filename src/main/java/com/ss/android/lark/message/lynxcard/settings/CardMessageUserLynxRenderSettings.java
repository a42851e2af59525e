package com.ss.android.lark.message.lynxcard.settings;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

/** The user's Lynx card rendering: cards created before start_time (0 none) are not drawn by Lynx. */
@AppConfig(key = "lynxcard_user_render_settings")
public class CardMessageUserLynxRenderSettings {
    @SerializedName("start_time")
    public long start_time;
}
