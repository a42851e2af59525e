package com.ss.android.lark.chat.message.menu.v2

import com.google.gson.annotations.SerializedName

/**
 * 移动端单组消息操作配置: the action types of the group (by name) and where the group shows (0 the
 * list, 1 the top row, 2 the bottom row).
 */
data class ActionGroup(
    @SerializedName("action_list") val actionList: List<String> = emptyList(),
    @SerializedName("position") val position: Int = 0,
)
