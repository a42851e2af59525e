package com.ss.android.lark.widget.light.span

import android.view.View

/** A click on an image of a light text view. */
interface OnImageSpanClickListener {
    fun onImageClick(view: View, imageClickInfo: ImageClickInfo)
}
