/*
 * Grid of the three-day view, built on the base day layout with three columns. Each setter
 * function writes its argument into a field of the base. Only setInstanceListMap, updateTimeFormat
 * and updateTimeZone call invalidate, so the other setters take effect without a redraw.
 * setSelectTime skips times of 0 or below. setInitialDay scrolls through scrollToPosition.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.view

import android.content.Context
import android.view.View
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.DayInstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import java.util.TimeZone

/**
 * The grid of the three-day view: three days side by side under the hours.
 */
class ThreeDayInstanceLayout(context: Context) : DayInstanceLayout(context, 3) {
    /**
     * The parameter is non-null, so a listener set here cannot be cleared through this class.
     */
    fun setInstanceClickListener(listener: (View, CalendarEventInstance) -> Unit) {
        onInstanceClick = listener
    }

    fun setAppendEventCallback(callback: (Int, Int, Int) -> Unit) {
        onAppendEvent = callback
    }

    fun setSaveEventCallback(callback: (CalendarEventInstance, Long, Long) -> Unit) {
        onSaveEvent = callback
    }

    fun setReloadInstanceCallback(callback: () -> Unit) {
        onReload = callback
    }

    fun setScrollCallbacks(progress: (Double) -> Unit, selected: (Int) -> Unit) {
        onProgress = progress
        onSelected = selected
    }

    /**
     * The map is assigned before invalidate, so the redraw draws the new events.
     */
    fun setInstanceListMap(map: Map<Int, List<EventLayoutItem>>) {
        instances = map
        invalidate()
    }

    fun setInitialDay(day: Int) = scrollToPosition(day)

    /**
     * A time of 0 or below leaves the grid where it is; only positive times call scrollToTime.
     */
    fun setSelectTime(timeMillis: Long) {
        if (timeMillis > 0) scrollToTime(timeMillis)
    }

    /**
     * This calls the base's refreshInstances.
     */
    fun resetInteraction() = refreshInstances()

    /**
     * The format is stored first so that the following invalidate draws with it.
     */
    fun updateTimeFormat(is24Hours: Boolean) {
        this.is24Hours = is24Hours
        invalidate()
    }

    /**
     * The zone is stored first so that the following invalidate lays events out in it.
     */
    fun updateTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
        invalidate()
    }

    /**
     * This sets the base's newEventMinutes without calling invalidate.
     */
    fun setDefaultDurationMinutes(minutes: Int) {
        newEventMinutes = minutes
    }

    /**
     * This sets the base's headerSpace without calling invalidate.
     */
    fun setTopSpace(space: Int) {
        headerSpace = space
    }
}
