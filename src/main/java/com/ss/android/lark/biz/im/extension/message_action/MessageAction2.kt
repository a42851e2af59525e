package com.ss.android.lark.biz.im.extension.message_action

import com.ss.android.lark.chat.entity.message.Message

/** An action handler for the menu of one message type: the menu blocks the actions it can't handle. */
interface MessageAction2 : MessageTypeInterceptor {
    override fun getMessageType(): Message.Type

    /** The label shown for the handled actions; empty keeps each action's own label. */
    fun getActionLabel(): String = ""

    fun canHandleAction(actionType: MessageActionType, actionContext: MessageActionContext): Boolean

    override fun isActionBlocked(actionType: MessageActionType, actionContext: MessageActionContext) = !canHandleAction(actionType, actionContext)

    override fun getInterceptorName(): String = javaClass.simpleName
}
