package com.bytedance.ee.bear.bitable.infoarch.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of the bitable page's title bar, whose colour follows the page's scroll. */
class BitableTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setBgColor(color: Int) = setBackgroundColor(color)
}
