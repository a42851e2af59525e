/*
 * Signals the view model's emit flow, then records an attendee action for the current event
 * instance, marking it recurring when the event has a recurrence rule.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.ss.android.lark.analytics.params.TrackingConstants
import com.ss.android.lark.calendar.impl.features.common.hitpoint.event.buildEventHitPointParams
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.EventHitPointParams
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance

internal suspend fun AttendeeManager.eventHitPointEmitLambda() {
    // Each call emits a new object, so every emission is a distinct value on the flow.
    getViewModel().emitFlow.emit(Any())
    val instance: CalendarEventInstance? = getCalendarEventInstance()
    val params: EventHitPointParams? = if (instance != null) {
        // An event with a recurrence rule counts as recurring
        val rRule: CharSequence? = getCalendarEvent().getRRule()
        buildEventHitPointParams(instance, !(rRule == null || rRule.length == 0))
    } else {
        // With no instance, tracking still runs, with null parameters.
        null
    }
    CalendarEventHitPoint.trackEventAction(params, TrackingConstants.ATTENDEE_ACTION)
}
