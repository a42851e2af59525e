/*
 * Builds a state list drawable for a check box: blue fill and outline when selected, and a
 * transparent box with a grey outline otherwise.
 */
package com.ss.android.lark.mm.widget.drawable

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/** The box of a to-do check box: an outlined square, filled blue when selected. */
object CheckBoxDrawableFactory {
    @JvmStatic
    fun generate(): Drawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), box(Color.parseColor("#3370FF"), Color.parseColor("#3370FF")))
        // The empty state set matches every state, so it must come after the selected entry, or it
        // would always win.
        addState(intArrayOf(), box(Color.TRANSPARENT, Color.parseColor("#8F959E")))
    }

    private fun box(fill: Int, stroke: Int) = GradientDrawable().apply {
        setColor(fill)
        setStroke(3, stroke)
        cornerRadius = 6f
    }
}
