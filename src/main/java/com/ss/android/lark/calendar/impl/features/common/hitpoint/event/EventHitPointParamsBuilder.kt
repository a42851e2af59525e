/*
 * Maps a rust-adapter event instance to its analytics parameters.
 */
package com.ss.android.lark.calendar.impl.features.common.hitpoint.event

import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.EventHitPointParams
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance

/** The analytics parameters of an event instance. */
fun buildEventHitPointParams(instance: CalendarEventInstance, isRecurring: Boolean): EventHitPointParams {
    // A null event or calendar id is sent as an empty string.
    return EventHitPointParams(instance.eventId ?: "", instance.calendarId ?: "", instance.originalTime, isRecurring)
}
