package com.ss.android.lark.biz.im.extension.message_action

/**
 * A group of a grouped menu: its actions in order, where it shows (0 the list, 1 the top row, 2
 * the bottom row), and the submenu entries of its actions.
 */
data class MessageActionGroup(
    val actionTypes: List<MessageActionType>,
    val position: Int = 0,
    val reactionInfos: Map<MessageActionType, List<ReactionInfo>>? = null
)
