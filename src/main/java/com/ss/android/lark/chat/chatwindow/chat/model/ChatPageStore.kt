package com.ss.android.lark.chat.chatwindow.chat.model

import com.ss.android.lark.chatbase.store.PageStore
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.im.sdk.service.ChatMessageService

/** The message store of a chat page: the page's messages, in [dataStore]. */
class ChatPageStore(val chatId: String) : PageStore<ChatMessageService.LoadRequestBuilder, List<MessageInfo>, MessageInfo, ChatDataStore>() {
    val dataStore = ChatDataStore()
}
