package com.ss.android.lark.chat.message.menu

import android.content.Context
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionExtra
import com.ss.android.lark.biz.im.extension.message_action.ReactionInfo

/** The label of an action's entry: a submenu entry may name its own label. */
object ActionLabelHelper {
    @JvmStatic
    fun getActionLabel(action: MessageAction, context: Context, reactionInfo: ReactionInfo?): String =
        action.getActionLabel(context, reactionInfo?.let { MessageActionExtra(action.actionId, it.label) })
}
