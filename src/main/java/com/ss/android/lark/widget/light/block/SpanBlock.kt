package com.ss.android.lark.widget.light.block

import android.content.Context
import android.view.View

/** A view shown in a line of text; blocks of one view type may share a view. */
interface SpanBlock {
    fun getViewType(): Int

    fun createView(context: Context): View
}
