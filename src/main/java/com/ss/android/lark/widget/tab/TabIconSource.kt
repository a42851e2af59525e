package com.ss.android.lark.widget.tab

import android.graphics.drawable.Drawable

/** A tab icon that comes from the server: its picture's URL, and what shows until it is there. */
interface TabIconSource {
    fun defaultDrawable(): Drawable

    fun imageUrl(): String
}
