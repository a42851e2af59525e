package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.hitpoint

/** Collects which pins the list has shown, so each is reported once. */
class PinListHitPointCollector {
    private val shown = HashSet<Long>()

    /** True the first time a pin id is shown. */
    fun markShown(pinId: Long): Boolean = shown.add(pinId)
}
