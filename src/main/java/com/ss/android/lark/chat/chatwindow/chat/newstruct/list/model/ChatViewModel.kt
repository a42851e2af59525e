package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.list.PinListViewModel

/** The pin page's models of one chat. */
class ChatViewModel(val pinListViewModel: PinListViewModel? = PinListViewModel())
