package com.ss.android.lark.message.lynxcard.settings;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.ArrayList;
import java.util.List;

/** Which devices draw cards with Lynx: models always or never allowed, and the least device score. */
@AppConfig(key = "messagecard_machine_type_config")
public class MessageCardMachineTypeConfig {
    @SerializedName("white_list")
    public List<String> whiteList = new ArrayList<>();

    @SerializedName("black_list")
    public List<String> blackList = new ArrayList<>();

    @SerializedName("min_overall_score")
    public double minOverallScore;
}
