package com.ss.android.vc.common.utils

import android.graphics.drawable.Drawable
import android.view.View

/* Short forms the meeting's views use: dp sizes, showing and hiding, resource colors and drawables. */

/** This many dp, in pixels. */
fun Int.dp(): Int = ViewUtils.dp2px(this)

/** This many dp, in pixels (rounded). */
fun Float.dp(): Int = ViewUtils.dp2px(this)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The color of this color resource. */
fun Int.toColor(): Int = ViewUtils.getColor(this)

/** The drawable of this drawable resource. */
fun Int.toDrawable(): Drawable? = ViewUtils.getDrawable(this)
