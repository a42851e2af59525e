package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.drawEvent
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictInfo
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.jxlh.R

/**
 * The conflict cell of the event detail page: the day of the conflict with its line, the events
 * of that day as blocks (tapping them opens or closes the whole day), and a link to that day in
 * the calendar.
 */
class ConflictCellView(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val jumpView = TextView(context).apply { setText(R.string.Calendar_Detail_OpenInCalendar) }
    val dayView = DayView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(dayView, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(jumpView)
    }

    fun bind(info: ConflictInfo) {
        titleView.text = "${info.time}\n${info.conflictTag}"
        jumpView.visibility = if (info.showJumpToCalendarView) View.VISIBLE else View.GONE
        dayView.items = info.dayInstances[info.conflictDate.julianDay].orEmpty()
        // The day shows whole when the overlay is gone, at the default height while it stands.
        val heightDp = if (info.showConflictViewOverlay) info.conflictViewDefaultHeightDp else info.conflictViewMaxHeightDp
        dayView.layoutParams = dayView.layoutParams.apply { height = DimenUtils.toPx(heightDp) }
        dayView.invalidate()
    }

    /** Draws the blocks of the day's events where their layouts put them. */
    class DayView(context: Context) : View(context) {
        var items: List<EventLayoutItem> = emptyList()
        private val paint = Paint()

        override fun onDraw(canvas: Canvas) {
            items.forEach {
                it.setBounds(0, 0, width, height)
                it.renderer.drawEvent(canvas, paint)
            }
        }
    }
}
