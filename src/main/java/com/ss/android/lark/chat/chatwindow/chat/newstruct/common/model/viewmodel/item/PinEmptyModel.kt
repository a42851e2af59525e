package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item

/** The row shown when the list has no pin. */
class PinEmptyModel(val isFilterActive: Boolean)
