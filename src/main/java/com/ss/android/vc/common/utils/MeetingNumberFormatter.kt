package com.ss.android.vc.common.utils

/** Groups a meeting number in threes: "123456789" shows as "123 456 789". */
object MeetingNumberFormatter {
    @JvmStatic
    fun format(number: String?): String {
        if (number.isNullOrEmpty()) return ""
        return number.chunked(3).joinToString(" ")
    }
}
