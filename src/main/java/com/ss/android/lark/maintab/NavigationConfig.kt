package com.ss.android.lark.maintab

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig

/**
 * Which apps the user may put in the tabs: the kinds of app allowed, and the apps barred (by
 * unique id, or by business type and app id). A disabled config allows mini and web apps only.
 */
@AppConfig(key = "lark_navigation_config")
class NavigationConfig(
    @SerializedName("disabled") private val disabled: Boolean = false,
    @SerializedName("tab_type_white_list") private val tabTypeWhiteList: List<String>? = null,
    @SerializedName("app_black_list") private val appBlackList: List<Map<String, String>>? = null
) {
    fun isDisabled() = disabled

    fun tabTypeWhiteList(): List<String> = tabTypeWhiteList ?: emptyList()

    fun appBlackList(): List<Map<String, String>> = appBlackList ?: emptyList()
}
