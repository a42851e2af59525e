/*
 * Grid of the single-day view, built on the base day layout with one column. Each property reads
 * and writes a field of the base directly and stores nothing of its own. Only the event map, the
 * time format and the time zone call invalidate when set. The callbacks, the new-event duration
 * and the top space are handed over without a redraw. setSelectTime ignores times that are not
 * positive.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.view

import android.content.Context
import android.view.View
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.DayInstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import java.util.TimeZone

/**
 * The grid of the single-day view: one day under the hours.
 */
class SingleDayInstanceLayout(context: Context) : DayInstanceLayout(context, 1) {
    /**
     * The callback properties are nullable, so assigning null clears the hook in the base.
     */
    var instanceClickListener: ((View, CalendarEventInstance) -> Unit)?
        get() = onInstanceClick
        set(value) { onInstanceClick = value }
    var appendEventCallback: ((Int, Int, Int) -> Unit)?
        get() = onAppendEvent
        set(value) { onAppendEvent = value }
    var saveEventCallback: ((CalendarEventInstance, Long, Long) -> Unit)?
        get() = onSaveEvent
        set(value) { onSaveEvent = value }
    var reloadInstanceCallback: (() -> Unit)?
        get() = onReload
        set(value) { onReload = value }
    /**
     * The value is a read-only Map, so change the events by assigning a new map. The setter then
     * invalidates so the new map is drawn.
     */
    var instanceListMap: Map<Int, List<EventLayoutItem>>
        get() = instances
        set(value) { instances = value; invalidate() }
    /**
     * This sets the base's newEventMinutes without any redraw.
     */
    var defaultDurationMinutes: Int
        get() = newEventMinutes
        set(value) { newEventMinutes = value }
    var topSpace: Int
        get() = headerSpace
        set(value) { headerSpace = value }

    /**
     * The progress and selected-day listeners are always set together, and both are replaced on
     * each call.
     */
    fun setScrollListeners(progress: (Double) -> Unit, selected: (Int) -> Unit) {
        onProgress = progress
        onSelected = selected
    }

    fun setSelectedDay(day: Int) = scrollToPosition(day)

    /** Scrolls to the time of [timeMillis] when there is one (above 0). */
    fun setSelectTime(timeMillis: Long) {
        if (timeMillis > 0) scrollToTime(timeMillis)
    }

    /** Drops what the grid picked up and draws the events afresh. */
    fun resetLayout() = refreshInstances()

    /**
     * The field is assigned before invalidate, so the redraw already uses the new 12- or 24-hour
     * format.
     */
    fun setTimeFormat24Hours(is24Hours: Boolean) {
        this.is24Hours = is24Hours
        invalidate()
    }

    /**
     * The time zone is stored before invalidate, so the redraw lays events out in the new zone.
     */
    fun applyTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
        invalidate()
    }
}
