/*
 * Limits which message actions apply to VIDEO_CHAT messages. The action label falls back to the
 * interface default.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction2
import com.ss.android.lark.chat.entity.message.Message

class VideoChatMessageAction : MessageAction2 {

    override fun getMessageType() = Message.Type.VIDEO_CHAT

    override fun getActionLabel(): String {
        return super.getActionLabel()
    }

    // Only pin, flag and favorite actions are handled for video chat messages.
    override fun canHandleAction(actionType: MessageActionType, actionContext: MessageActionContext): Boolean {
        // Every other action type returns false. actionContext is never read, so the result
        // depends on the action type alone.
        return (actionType == MessageActionType.PIN || actionType == MessageActionType.ADD_FLAG || actionType == MessageActionType.ADD_TO_FAVORITE)
    }
}
