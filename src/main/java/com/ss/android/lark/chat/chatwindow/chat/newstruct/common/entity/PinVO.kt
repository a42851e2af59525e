package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity

/**
 * One item of a chat's pin list as the list shows it.
 */
open class PinVO(val id: Long, val pinInfo: PinInfo, var title: String = "", var payload: Any? = null) {

    var maxLines: Int = Int.MAX_VALUE
        private set

    /** Pins that are not fixed and are real pins (not the add button or list rows) can be dragged. */
    open val isDraggable: Boolean
        get() = !pinInfo.isFixed && pinInfo.type != PinType.ADD && pinInfo.type != PinType.MORE &&
            pinInfo.type != PinType.EMPTY

    fun setMaxLines(lines: Int) {
        maxLines = lines
    }

    open fun copyVO(): PinVO = PinVO(id, pinInfo, title, payload).also { it.maxLines = maxLines }
}
