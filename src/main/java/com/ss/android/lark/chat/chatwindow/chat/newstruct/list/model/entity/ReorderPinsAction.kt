package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.entity

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO

/** A move of one pin to just after another (-1: to the top), with the list as it now stands. */
class ReorderPinsAction private constructor(
    val pinId: Long,
    val prevPinId: Long,
    val sessionId: String,
    val pins: ArrayList<PinVO>
) {
    class Builder {
        private var pinId = 0L
        private var prevPinId = -1L
        private var sessionId = ""
        private var pins = ArrayList<PinVO>()

        fun pinId(id: Long) = apply { pinId = id }
        fun prevPinId(id: Long) = apply { prevPinId = id }
        fun sessionId(id: String) = apply { sessionId = id }
        fun pins(list: ArrayList<PinVO>) = apply { pins = list }
        fun build() = ReorderPinsAction(pinId, prevPinId, sessionId, pins)
    }
}
