/*
 * Supplies one fixed log text for every reminder-instance push and ignores the notification, so
 * none of its fields reach the log.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.PushCalendarReminderInstanceChangedNotification

internal object ReminderInstanceTag : (PushCalendarReminderInstanceChangedNotification) -> String {
    override fun invoke(notification: PushCalendarReminderInstanceChangedNotification): String {
        return "collect push PUSH_CALENDAR_TODAY_INSTANCE_CHANGED_NOTIFICATION"
    }
}
