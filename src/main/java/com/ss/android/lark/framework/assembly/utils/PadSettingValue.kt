/*
 * App config under the key android_pad_config, whose JSON lists of pad model names map to
 * whiteList and blockList; both lists default to empty.
 */
package com.ss.android.lark.framework.assembly.utils

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig

@AppConfig(key = "android_pad_config")
class PadSettingValue(
    @SerializedName("pad_model_white_list")
    val whiteList: List<String> = emptyList(),

    @SerializedName("pad_model_block_list")
    val blockList: List<String> = emptyList(),
)
