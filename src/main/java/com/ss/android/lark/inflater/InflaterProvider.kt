package com.ss.android.lark.inflater

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context. */
object InflaterProvider {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)
}
