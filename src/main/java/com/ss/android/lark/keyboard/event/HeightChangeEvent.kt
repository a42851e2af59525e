package com.ss.android.lark.keyboard.event

import android.animation.TimeInterpolator

/** The keyboard's height changes, animated over the duration (ms) with the interpolator. */
class HeightChangeEvent(
    val fromHeight: Int,
    val toHeight: Int,
    val duration: Long,
    val interpolator: TimeInterpolator?
) : KeyboardEvent() {
    val from: Int
        get() = fromHeight

    val to: Int
        get() = toHeight

    override fun toString(): String = "HeightChangeEvent($fromHeight -> $toHeight, $duration ms)"
}
