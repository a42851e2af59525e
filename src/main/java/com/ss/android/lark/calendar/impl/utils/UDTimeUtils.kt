package com.ss.android.lark.calendar.impl.utils

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the calendar's pages write them, in the user's locale.
 */
object UDTimeUtils {
    /** The day of [timeInMillis] in the time zone [timeZoneId], with its weekday ("Tue, Mar 10"). */
    fun formatDate(timeInMillis: Long, timeZoneId: String): String {
        val locale = Locale.getDefault()
        val format = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEMMMd"), locale)
        format.timeZone = TimeZone.getTimeZone(timeZoneId)
        return format.format(timeInMillis)
    }
}
