package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The column of the bitable page under its header: view tabs, toolbar and the page's content. */
class BitableContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var clipPadding: Boolean
        get() = clipToPadding
        set(value) {
            clipToPadding = value
        }

    fun setInnerPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)
}
