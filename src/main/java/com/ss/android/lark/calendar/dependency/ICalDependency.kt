package com.ss.android.lark.calendar.dependency

import android.content.Context
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting

/**
 * What the calendar module needs from the rest of the app. The app hands it in through the
 * service loader (ClaymoreHelper's table).
 */
interface ICalDependency {
    fun appLinkDependency(): IAppLinkDependency

    fun timeFormatDependency(): ITimeFormatDependency

    fun browserModuleDependency(): IBrowserModuleDependency

    fun utilsDependency(): IUtilsDependency

    fun settingDependency(): ISettingDependency

    interface ISettingDependency {
        /** The user's calendar settings. */
        fun getCalendarSetting(): CalendarSetting
    }

    interface IUtilsDependency {
        /** The string with the {{key}} placeholder replaced by the value. */
        fun getFormattedString(resId: Int, key: String, value: String): String
    }

    interface IBrowserModuleDependency {
        fun openUrl(context: Context?, url: String)
    }

    /** What the app knows of the user, the webinar, Exchange import and MyAI, for the logs. */
    fun getUserInfo(): String

    fun getWebinarInfo(): String

    fun getExchangeInfo(): String

    fun getMyAIInfo(): String

    interface ITimeFormatDependency {
        fun is24HourTimeFormat(): Boolean
    }

    interface IAppLinkDependency {
        /** Opens the calendar on a view type ("day", "three_day", "list") and a date (yyyyMMdd). */
        fun openCalendarView(context: Context, type: String, date: String, toTargetTime: Boolean)

        fun openCalendarList(context: Context)
    }
}
