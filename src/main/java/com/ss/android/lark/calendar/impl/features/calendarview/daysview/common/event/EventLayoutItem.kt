/*
 * Places one event inside a day area. The percentage layout of the instance is stored as
 * fractions, and each setBounds call maps those fractions onto the given pixel rectangle and
 * passes the result to renderer.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Rect
import android.graphics.RectF
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayout

class EventLayoutItem(instanceWithLayout: InstanceWithLayout) : DayEventHolder(instanceWithLayout.instance) {
    // Layout offsets and sizes are percentages of the available area.
    private val normalizedRect: RectF = instanceWithLayout.layout.let {
        RectF(
            it.x_offset / 100f,
            it.y_offset / 100f,
            (it.x_offset + it.width) / 100f,
            (it.y_offset + it.height) / 100f
        )
    }
    private var bounds = Rect()

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
        updateLayout()
    }

    fun updateLayout() {
        val width = bounds.width()
        val height = bounds.height()
        // Fractions are scaled and rounded to the nearest pixel: a bounds left of 0, width 300,
        // x_offset 25 and width 50 give x1 = 75 and x2 = 225.
        val x1 = bounds.left + (width * normalizedRect.left + 0.5).toInt()
        val y1 = bounds.top + (height * normalizedRect.top + 0.5).toInt()
        val x2 = bounds.left + (width * normalizedRect.right + 0.5).toInt()
        val y2 = bounds.top + (height * normalizedRect.bottom + 0.5).toInt()

        renderer.setBounds(x1, y1, x2, y2)
    }
}
