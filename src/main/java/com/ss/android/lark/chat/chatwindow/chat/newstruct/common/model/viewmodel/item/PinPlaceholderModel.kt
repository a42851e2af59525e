package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item

/** Placeholder rows shown while pins load. */
class PinPlaceholderModel(val count: Int)
