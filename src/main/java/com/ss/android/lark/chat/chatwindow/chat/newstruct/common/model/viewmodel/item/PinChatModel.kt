package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item

import com.ss.android.lark.chat.entity.chat.Chat

/** The chat whose pins the list shows. */
class PinChatModel(val chat: Chat, val showAdd: Boolean, val showFilter: Boolean)
