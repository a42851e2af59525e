package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity

/** A pin's type, and whether it is fixed in place (not moved by a drag). */
class PinInfo(val type: PinType, val isFixed: Boolean = false)
