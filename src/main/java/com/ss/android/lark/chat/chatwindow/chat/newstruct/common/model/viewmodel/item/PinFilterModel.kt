package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item

/** The list's filter row. */
class PinFilterModel(val isFilterActive: Boolean)
