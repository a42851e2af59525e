package com.ss.android.lark.passport.infra.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The title bar of the passport pages: tells its listener which of its parts was clicked. */
class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** Told of clicks on the left and right buttons, the second right button and the title. */
    interface TitleClickListener {
        fun onLeftClick()

        fun onRightClick()

        fun onTitleClick()

        fun onSecondRightClick()
    }

    private var listener: TitleClickListener? = null

    fun setTitleClickListener(listener: TitleClickListener?) {
        this.listener = listener
    }

    /** The left (back) button was clicked. */
    fun performLeftClick() {
        listener?.onLeftClick()
    }
}
