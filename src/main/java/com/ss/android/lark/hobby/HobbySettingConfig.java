/*
 * Gson-mapped app setting under key client_dynamic_brand that carries a single integer pull
 * interval.
 */
package com.ss.android.lark.hobby;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.io.Serializable;

@AppConfig(key = "client_dynamic_brand")
public class HobbySettingConfig implements Serializable {

    @SerializedName("pull_interval")
    public int mPullInterval;
}
