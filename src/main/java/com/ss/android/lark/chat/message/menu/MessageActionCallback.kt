/*
 * Callback that receives the chosen message action and whether to show the reaction bar.
 */
package com.ss.android.lark.chat.message.menu

import com.ss.android.lark.biz.im.extension.message_action.MessageAction

interface MessageActionCallback {
    fun onActionSelected(messageAction: MessageAction, showReactionBar: Boolean)
}
