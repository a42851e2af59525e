/*
 * Sets an RRULE's end to a given epoch-millisecond time: replaceOrAddRepeatEndTime builds an
 * "UNTIL=" part through formatUtcTimestamp, then either appends it or swaps it in for the rule's
 * existing UNTIL segment.
 */
package com.ss.android.lark.calendar.impl.utils

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.log.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun fromMillis(milliseconds: Long, timeZone: TimeZone): CalendarDate {
    return CalendarDate(timeZone).setTimeInMillis(milliseconds)
}

// Formats the time as a UTC date-time in the "yyyyMMdd'T'HHmmss'Z'" form used by RRULE.
fun formatUtcTimestamp(calendarTime: Long): String {
    // Locale.US keeps the digits ASCII, and the UTC zone matches the appended "Z"; for example, 0
    // formats as "19700101T000000Z".
    val format = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(calendarTime) + "Z"
}

private fun buildUntilPart(calendarTime: Long): String {
    val interceptTime = formatUtcTimestamp(calendarTime)
    return "UNTIL=$interceptTime"
}

private fun findUntilPart(rrule: String): String? {
    for (it in rrule.split(";")) {
        // Segments are split on ";" and the first one containing "UNTIL=" is returned whole.
        if (it.contains("UNTIL=")) {
            return it
        }
    }
    return null
}

fun String.replaceOrAddRepeatEndTime(calendarTime: Long): String {
    var result = this
    Log.i("RruleUntilDateProcessExtensions", "rruleReplaceOrAddRepeatEndTime before $this")
    val newUntilPart = buildUntilPart(calendarTime)
    if (!this.contains("UNTIL=")) {
        // An empty rule yields ";UNTIL=…".
        result = "$this;$newUntilPart"
    } else {
        findUntilPart(this)?.let {
            // String.replace swaps every occurrence of that exact segment text.
            result = replace(it, newUntilPart)
        }
    }
    Log.i("RruleUntilDateProcessExtensions", "rruleReplaceOrAddRepeatEndTime after $result")
    return result
}
