package com.ss.android.lark.chat.utils

import com.bytedance.lark.pb.basic.v1.Message
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext

/** Menu actions that the server turned off for a message. */
object DisabledActionChecker {
    @JvmStatic
    fun isActionEnabled(actionContext: MessageActionContext, action: Message.DisabledAction.Action): Boolean {
        val message = actionContext.getMessage()?.message ?: return true
        return !message.disabledActions.contains(action)
    }
}
