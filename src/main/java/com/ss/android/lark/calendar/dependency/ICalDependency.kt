package com.ss.android.lark.calendar.dependency

import android.content.Context

/**
 * What the calendar module needs from the rest of the app. The app hands it in through the
 * service loader (ClaymoreHelper's table).
 */
interface ICalDependency {
    fun appLinkDependency(): IAppLinkDependency

    interface IAppLinkDependency {
        /** Opens the calendar on a view type ("day", "three_day", "list") and a date (yyyyMMdd). */
        fun openCalendarView(context: Context, type: String, date: String, toTargetTime: Boolean)

        fun openCalendarList(context: Context)
    }
}
