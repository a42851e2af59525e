package com.ss.android.lark.inline.ai.api.ui

/** A view the panel shows as its content, telling the panel its height. */
interface InlineAIView {
    fun getViewHeight(): Int

    fun setOnHeightChangeListener(listener: HeightChangeListener?)

    interface HeightChangeListener {
        fun onHeightChanged(height: Int)
    }
}
