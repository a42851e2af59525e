package com.ss.android.lark.keyboard.event

/** Makes the event of a change from one value to another. */
object EventCombiner {
    @JvmStatic
    fun create(from: Any, to: Any): PairEvent = PairEvent(from, to)
}
