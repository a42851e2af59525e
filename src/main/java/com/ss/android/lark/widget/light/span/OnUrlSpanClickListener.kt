package com.ss.android.lark.widget.light.span

import android.view.View

/** A click on a link of a light text view. */
interface OnUrlSpanClickListener {
    fun onUrlClick(view: View, s: String)
    fun onUrlLongClick(view: View, s: String): Boolean
}
