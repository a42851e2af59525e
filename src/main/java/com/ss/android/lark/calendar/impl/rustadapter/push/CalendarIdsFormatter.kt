/*
 * Formats an event-changed push for logging as comma-separated calendar ids; past 100 ids it ends
 * with "...", and a null list gives null.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.PushCalendarEventChangedNotification

internal object CalendarIdsFormatter : (PushCalendarEventChangedNotification) -> String? {
    override fun invoke(notification: PushCalendarEventChangedNotification): String? {
        return notification.calendar_ids?.joinToString(limit = 100)
    }
}
