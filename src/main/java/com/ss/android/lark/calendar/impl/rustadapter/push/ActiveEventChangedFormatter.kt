/*
 * Formats an active-event push for logging as comma-separated "(calendar_id, key)" pairs, cut off
 * at 100 entries with "..."; a null list gives null.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.PushActiveEventChangedNotification

internal object ActiveEventChangedFormatter : (PushActiveEventChangedNotification) -> String? {
    override fun invoke(notification: PushActiveEventChangedNotification): String? {
        return notification.changed_events
            ?.joinToString(limit = 100, transform = ChangedActiveEventFormatter)
    }
}
