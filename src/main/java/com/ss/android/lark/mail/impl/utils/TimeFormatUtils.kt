package com.ss.android.lark.mail.impl.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the times the mail pages show.
 */
object TimeFormatUtils {
    /** The date and time of the moment, in milliseconds, as yyyy-MM-dd HH:mm. */
    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
}
