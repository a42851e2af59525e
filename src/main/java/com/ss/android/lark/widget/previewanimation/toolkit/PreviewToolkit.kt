package com.ss.android.lark.widget.previewanimation.toolkit

import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View

/** The view's bounds on screen. */
fun View.boundsOf(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/** The rect moved back by the given start position (x, y), as a new rect. */
fun Rect.offsetRect(startPosition: IntArray): Rect {
    val rect = Rect(this)
    rect.offset(-startPosition[0], -startPosition[1])
    return rect
}

/** How long an animation plays the drawable: 300 ms, or longer for an animated (moving) image. */
fun Drawable.durationOf(): Long = if (this is Animatable) 400L else 300L

/** The value at progress (0 to 1) between start and end. */
fun lerp(progress: Float, start: Int, end: Int): Float = start + (end - start) * progress

fun lerp(progress: Float, start: Float, end: Float): Float = start + (end - start) * progress

/** The colour with its alpha scaled by the factor (0 to 1). */
fun scaleAlpha(factor: Float, color: Int): Int {
    val alpha = ((color ushr 24) * factor.coerceIn(0f, 1f)).toInt()
    return (alpha shl 24) or (color and 0x00FFFFFF)
}
