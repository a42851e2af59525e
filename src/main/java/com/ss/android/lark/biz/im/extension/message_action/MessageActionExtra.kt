package com.ss.android.lark.biz.im.extension.message_action

/** A label that replaces an action's own (a string resource; 0 for none), for the action of that id. */
data class MessageActionExtra(val actionId: Int, val label: Int)
