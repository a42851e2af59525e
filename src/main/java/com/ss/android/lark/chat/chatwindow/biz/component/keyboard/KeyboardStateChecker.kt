package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.ChatChatter

/** Whether a chat's state leaves its keyboard out: a frozen chat, or one the user is not a member of. */
object KeyboardStateChecker {
    @JvmStatic
    fun isKeyboardBanned(chat: Chat?, chatChatter: ChatChatter?, openApp: OpenApp?): Boolean =
        chat != null && (chat.isFrozen || !chat.isMember)
}
