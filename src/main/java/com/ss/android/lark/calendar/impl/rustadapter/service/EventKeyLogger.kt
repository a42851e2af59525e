/*
 * Formats the key, original time and calendar ID of an event item's calendar event into a short
 * string.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventItem
import kotlin.jvm.functions.Function1

object EventKeyLogger : Function1<CalendarEventItem?, String?> {

    override fun invoke(eventItem: CalendarEventItem?): String? {
        // Both steps use safe calls, so the result is null when the item or its calendar event is
        // null.
        return eventItem?.getCalendarEvent()?.let {
            "key:${it.key},originalTime:${it.originalTime},calendarId :${it.calendarId}"
        }
    }

}
