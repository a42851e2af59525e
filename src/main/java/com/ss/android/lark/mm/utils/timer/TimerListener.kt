package com.ss.android.lark.mm.utils.timer

/** Told of each tick of a timer, with the milliseconds since the last one. */
interface TimerListener {
    fun onTick(name: String, delta: Int)
}
