package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item

/** The list's "more pins" row. */
class PinMoreModel(val hasMore: Boolean)
