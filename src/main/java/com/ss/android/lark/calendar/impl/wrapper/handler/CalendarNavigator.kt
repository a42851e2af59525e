package com.ss.android.lark.calendar.impl.wrapper.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.lark.calendar.impl.features.calendars.edit.CalendarEditActivity
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInInfoActivity
import com.ss.android.lark.calendar.impl.features.settings.account.MeetingAccountSettingActivity

/**
 * Opens the calendar module's pages that app links lead to.
 */
object CalendarNavigator {
    /** Opens the edit page of a calendar, or the page to create one. */
    fun openEditCalendarPage(context: Context, calendarName: String, calendarId: String, isCreate: Boolean) {
        start(context, Intent(context, CalendarEditActivity::class.java)
            .putExtra(CalendarEditActivity.KEY_CALENDAR_NAME, calendarName)
            .putExtra(CalendarEditActivity.KEY_CALENDAR_ID, calendarId)
            .putExtra(CalendarEditActivity.KEY_IS_CREATE, isCreate))
    }

    fun openMeetingAccountSetting(context: Context) {
        start(context, Intent(context, MeetingAccountSettingActivity::class.java))
    }

    /** Opens the check-in page of an event instance on a tab ("qrcode", "link" or "stats"). */
    fun gotoEventCheckInInfo(context: Context, calendarId: Long, key: String, originalTime: Long, startTime: Long, tab: String) {
        start(context, CheckInInfoActivity.buildIntent(context, calendarId, key, originalTime, startTime, tab))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
