package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO

/** A pin as a card binds it: the pin and the facts its renderers read. */
class PinViewData(val pin: PinVO) : PinVO(pin.id, pin.pinInfo, pin.title, pin.payload) {
    val pinId: Long
        get() = pin.id

    val isOnboarding: Boolean
        get() = pin.pinInfo.type == PinType.ONBOARDING

    override fun copyVO(): PinVO = PinViewData(pin.copyVO()).also { it.setMaxLines(maxLines) }
}
