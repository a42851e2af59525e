package com.ss.android.lark.translate.service.impl

import com.ss.android.lark.biz.im.api.ChatListener
import com.ss.android.lark.dto.translate.TranslateSetting

/** The translation state of one user: its setting, and the listeners told of translation pushes. */
interface TranslateService {
    fun updateSetting(setting: TranslateSetting?)

    fun addMessageListener(messageListener: TranslatePush.TranslateMessageListener?)

    fun removeMessageListener(messageListener: TranslatePush.TranslateMessageListener?)

    fun addChatListener(chatListener: ChatListener?)

    fun removeChatListener(chatListener: ChatListener?)

    fun addSessionListener(sessionListener: TranslatePush.TranslateSessionListener?)

    fun removeSessionListener(sessionListener: TranslatePush.TranslateSessionListener?)
}
