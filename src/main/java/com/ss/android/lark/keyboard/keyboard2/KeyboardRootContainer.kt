package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root view of a keyboard; knows while its height animates. */
class KeyboardRootContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var animating = false

    fun isAnimating(): Boolean = animating

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }
}
