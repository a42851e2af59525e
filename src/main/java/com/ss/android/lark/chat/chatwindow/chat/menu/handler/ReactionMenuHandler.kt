package com.ss.android.lark.chat.chatwindow.chat.menu.handler

import android.content.Context
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageMenuHandler
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.message.menu.provider.ReactionActionProvider
import com.ss.android.lark.chat.model.ChatMessage

/** A tapped reaction of a message's reaction row: the reaction is sent as the menu's reaction action sends it. */
class ReactionMenuHandler(
    private val context: Context?,
    private val chat: Chat?,
    private val actionContext: MessageActionContext
) : MessageMenuHandler {
    override fun onMenuItemClick(message: ChatMessage<*>, key: String) {
        ReactionActionProvider.putReaction(message.message ?: return, key)
    }
}
