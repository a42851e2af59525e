package com.ss.android.lark.time.format

import android.content.Context
import java.util.Date

/** Formats times the way the user's settings and [TimeFormatOptions] ask. */
object TimeFormatUtils {
    @JvmStatic
    fun formatTime(context: Context, date: Date, options: TimeFormatOptions): String = TimeFormatter.format(context, date, options)
}
