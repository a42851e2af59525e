package com.ss.android.lark.custom.repeat

import com.ss.android.lark.jxlh.R
import java.io.Serializable

/**
 * What the repeat editor is opened with: the current rule (RFC 5545 RRULE, empty for none),
 * whether it may be changed, the first day of the week and the repeats that the caller offers.
 */
data class CustomRepeatParams(
    val rrule: String,
    val isReadOnly: Boolean,
    val firstDayOfWeek: DayOfWeek,
    val repeatConfig: RepeatConfig
) : Serializable {
    enum class DayOfWeek(val rruleDay: String) {
        SUNDAY("SU"),
        MONDAY("MO")
    }

    /** A repeat that the editor offers, with its rule and its name. */
    enum class Frequency(val rrule: String, val textRes: Int) {
        DAILY("FREQ=DAILY", R.string.Calendar_Detail_Daily),
        WEEKLY("FREQ=WEEKLY", R.string.Calendar_Detail_Weekly),
        MONTHLY("FREQ=MONTHLY", R.string.Calendar_Detail_Monthly),
        YEARLY("FREQ=YEARLY", R.string.Calendar_Detail_Yearly);

        companion object {
            /** The frequency that a rule repeats at, or null for no or an unknown rule. */
            fun of(rrule: String?): Frequency? {
                val freq = rrule?.split(';')?.firstOrNull { it.startsWith("FREQ=") } ?: return null
                return values().firstOrNull { it.rrule == freq }
            }
        }
    }

    class RepeatConfig(val frequencies: List<Frequency>) : Serializable
}
