package com.ss.android.lark.biz.im.extension.message_action

/** An entry of a grouped menu's submenu: the action it is and the label it shows (0 for the action's own). */
data class ReactionInfo(val type: MessageActionType, val label: Int = 0)
