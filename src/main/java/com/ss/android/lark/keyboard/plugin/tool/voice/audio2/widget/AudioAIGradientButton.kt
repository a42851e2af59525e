/*
 * Styles a text view as a rounded gradient button, once, in its constructor. Callers supply the
 * icon and title, and nothing here changes the look later.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A pill-shaped button of an AI action (icon and title) on a blue-to-purple gradient. */
class AudioAIGradientButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        // The 16dp corner radius rounds the ends fully only while the button is at most 32dp tall.
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xFFE1EAFF.toInt(), 0xFFECE2FE.toInt())
        ).apply { cornerRadius = 16 * density }
        gravity = Gravity.CENTER_VERTICAL
        // toInt truncates, so at density 2.625 the gap is 10px, not 10.5.
        compoundDrawablePadding = (4 * density).toInt()
        setTextColor(0xFF1F2329.toInt())
    }
}
