package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.list

/** The pin list of the chat window's pin page. */
class PinListViewModel : UniversalListViewModel()
