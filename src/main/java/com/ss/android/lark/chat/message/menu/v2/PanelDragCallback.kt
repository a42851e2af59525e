package com.ss.android.lark.chat.message.menu.v2

/** What a drag on the panel asks of it. */
interface PanelDragCallback {
    /** Dragged up far enough: the panel opens to its full height. */
    fun onFullExpand()

    /** Dragged down far enough: the panel closes. */
    fun onShrink()

    /** Let go before either: the panel goes back to where the drag began. */
    fun onRestoreTouchDownState()

    fun onTouchDown()

    /** Moved by dy px (down is positive). */
    fun onDrag(dy: Float)
}
