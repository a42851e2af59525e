package com.ss.android.lark.chat.message.menu.v2

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig

/**
 * 普通消息操作列表动态化配置。
 */
@AppConfig(key = "message_menu_list_normal")
data class NormalMessageActionListConfig(
    /** 移动端的展示分组。 */
    @SerializedName("mobile_config") val mobileConfig: List<ActionGroup> = arrayListOf(),
    /** 移动端的局部菜单配置 */
    @SerializedName("mobile_partial_config") val mobilePartialConfig: List<String> = arrayListOf(),
    /** PC 端气泡菜单的展示分组 */
    @SerializedName("pc_floating_config") val pcFloatingConfig: List<PCActionGroup> = arrayListOf(),
    /** PC 端右键菜单的展示分组 */
    @SerializedName("pc_right_config") val pcRightConfig: List<PCActionGroup> = arrayListOf(),
)
