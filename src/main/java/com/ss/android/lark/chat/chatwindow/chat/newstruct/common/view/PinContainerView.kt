package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view

/** How a pin card's container is laid out: its inner padding in px. */
class PinContainerView(val padding: Int)
