package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Canvas
import android.graphics.Paint

/**
 * The background of an event's cell in the day views, drawn in the bounds it was given.
 */
interface CellBackground {
    fun copy(): CellBackground

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float)

    fun draw(canvas: Canvas, paint: Paint)
}
