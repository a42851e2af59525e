package com.ss.android.lark.mail.impl.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * The bar of operations above a message page's messages: a row of buttons at its end.
 */
class OperationTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /** Shows the buttons instead of the ones shown; the second list goes before them. */
    fun setButtons(buttons: List<AbsButton>, leadingButtons: List<AbsButton>?) {
        removeAllViews()
        addButtons(buttons, leadingButtons)
    }

    fun addButtons(buttons: List<AbsButton>, leadingButtons: List<AbsButton>?) {
        leadingButtons?.forEach { addView(it.createView(context)) }
        buttons.forEach { addView(it.createView(context)) }
    }
}
