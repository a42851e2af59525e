package com.ss.android.lark.search.impl.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Writes a time range as the filters show it: "2024/01/02-2024/02/03"; an open end is left blank. */
object DateRangeFormatter {
    @JvmStatic
    fun format(start: Date?, end: Date?): String {
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return (start?.let { format.format(it) } ?: "") + "-" + (end?.let { format.format(it) } ?: "")
    }
}
