package com.ss.android.lark.keyboard.keyboard2

/** An element that shows views over a keyboard (an overlay), and removes them. */
interface OverlayHost : CalendarPushFlows {
    fun show() {}

    fun pop(animate: Boolean)

    fun isShowing(): Boolean

    fun isOverlayActive(): Boolean

    fun release() {}
}
