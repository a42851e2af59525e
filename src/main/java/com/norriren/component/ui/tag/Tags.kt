/*
 * Provides the text tag view: size and padding are set on creation, and applyStyle then applies
 * whatever a TagStyle sets.
 */
package com.norriren.component.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** The design system's tags. */
object Tags {
    /** A small text label with a rounded background. */
    class TextTag(context: Context) : AppCompatTextView(context) {
        init {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // The 4 dp padding is converted with the density and truncated, e.g. 10.5 becomes 10
            // px at density 2.625.
            val padding = (4 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
        }

        fun applyStyle(style: TagStyle): TextTag {
            style.text?.let { text = it }
            if (style.textColor != 0) setTextColor(style.textColor)
            // A background colour replaces the whole background with a new rounded drawable.
            // Without one, the current background stays.
            if (style.backgroundColor != 0) {
                background = GradientDrawable().apply {
                    setColor(style.backgroundColor)
                    cornerRadius = 4 * resources.displayMetrics.density
                }
            }
            return this
        }
    }
}
