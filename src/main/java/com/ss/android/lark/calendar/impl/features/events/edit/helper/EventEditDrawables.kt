/*
 * Builds the event editor's drawables from the app's colour and dimension resources.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.helper

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R

/**
 * The drawables of the event editor.
 */
object EventEditDrawables {
    /** A rounded highlight behind a row, inset by [insets]. */
    fun createBackground(insets: Rect): Drawable {
        val shape = GradientDrawable().apply {
            setColor(ResourceUtils.getColor(R.color.calendar_chip_append_fill))
            // The 6 dp corner radius is converted to pixels for the shape.
            cornerRadius = DimenUtils.dpToPx(6).toFloat()
        }
        // The insets are negated, so the highlight grows past the row's bounds. An inset of 8 on
        // the left makes it start 8 px left of the row.
        return InsetDrawable(shape, -insets.left, -insets.top, -insets.right, -insets.bottom)
    }
}
