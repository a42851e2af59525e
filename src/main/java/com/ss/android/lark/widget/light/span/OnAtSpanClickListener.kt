package com.ss.android.lark.widget.light.span

import android.view.View

/** A click on a mention of a light text view; s is its text, s1 the mentioned id. */
interface OnAtSpanClickListener {
    fun onAtClick(view: View, s: String, s1: String)
    fun onAtLongClick(view: View, s: String, s1: String): Boolean
}
