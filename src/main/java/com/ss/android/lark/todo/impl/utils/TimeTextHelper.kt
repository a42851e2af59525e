package com.ss.android.lark.todo.impl.utils

import android.content.Context
import android.text.format.DateFormat
import android.widget.TextView
import com.ss.android.lark.todo.dependency.provider.TodoDependencyProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Texts of a task's times.
 */
object TimeTextHelper {
    /**
     * Shows the time of day of [date] in the user's 12- or 24-hour format, in [timeZone] or else
     * the device's.
     */
    fun setDueTimeText(textView: TextView, context: Context, date: Date, timeZone: TimeZone?) {
        val is24Hour = TodoDependencyProvider.getDependency().timeFormatDependency().is24HourFormat()
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), if (is24Hour) "Hm" else "hma")
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        if (timeZone != null) {
            format.timeZone = timeZone
        }
        textView.text = format.format(date)
    }
}
