/*
 * Formats a refresh push for logging as its sync infos, each rendered by
 * CalendarSyncInfoFormatter, comma-joined and cut off at 100 with "..."; null list gives null.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.PushCalendarEventRefreshNotification

internal object CalendarRefreshFormatter :(PushCalendarEventRefreshNotification) -> String? {
    override fun invoke(notification: PushCalendarEventRefreshNotification): String? {
        return notification.calendar_sync_infos?.joinToString(limit = 100, transform = CalendarSyncInfoFormatter)
    }
}
