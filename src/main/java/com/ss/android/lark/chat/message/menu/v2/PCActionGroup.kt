package com.ss.android.lark.chat.message.menu.v2

import com.google.gson.annotations.SerializedName

/**
 * PC 端单组消息操作配置。
 */
data class PCActionGroup(
    /** 该分组下的能力位列表。 */
    @SerializedName("action_list") val actionList: List<String> = emptyList(),
    /** 该分组下的子菜单映射，键为父级能力位，值为子能力位分组列表。 */
    @SerializedName("child_action_map") val childActionMap: Map<String, List<List<String>>> = emptyMap(),
)
