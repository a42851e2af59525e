package com.ss.android.lark.calendar.impl.features.calendarview

import java.util.Calendar
import java.util.TimeZone

/**
 * A moment of the calendar in a time zone, with its day as a Julian day number (days since
 * 4713 BC, as android.text.format.Time counts them). The setters that return the date can be
 * chained.
 */
class CalendarDate(timeZone: TimeZone = TimeZone.getDefault()) {
    private val calendar: Calendar = Calendar.getInstance(timeZone)

    constructor(other: CalendarDate, timeZone: TimeZone) : this(timeZone) {
        calendar.timeInMillis = other.timeInMillis
    }

    var timeZone: TimeZone
        get() = calendar.timeZone
        @JvmName("assignTimeZone")
        set(value) {
            calendar.timeZone = value
        }

    fun setTimeZone(zone: TimeZone): CalendarDate {
        timeZone = zone
        return this
    }

    var timeInMillis: Long
        get() = calendar.timeInMillis
        set(value) {
            calendar.timeInMillis = value
        }

    val timeInMilliSeconds: Long
        get() = calendar.timeInMillis

    var timeInSeconds: Long
        get() = calendar.timeInMillis / 1000
        set(value) {
            calendar.timeInMillis = value * 1000
        }

    /** The day, keeping the time of day. */
    var julianDay: Int
        get() = EPOCH_JULIAN_DAY + Math.floorDiv(calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis), DAY_MILLIS).toInt()
        set(value) {
            val offset = value - julianDay
            calendar.add(Calendar.DAY_OF_MONTH, offset)
        }

    /** The minutes since the start of the day. */
    var dayMinutes: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        set(value) {
            calendar.set(Calendar.HOUR_OF_DAY, value / 60)
            calendar.set(Calendar.MINUTE, value % 60)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

    val year: Int
        get() = calendar.get(Calendar.YEAR)

    fun setTimeInMillis(milliseconds: Long): CalendarDate {
        timeInMillis = milliseconds
        return this
    }

    fun setJulianDay(day: Int): CalendarDate {
        julianDay = day
        return this
    }

    /** The start of this date's day, as a new date; this one stays. */
    fun moveToDayStart(): CalendarDate = copyWith {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The last millisecond of this date's day, as a new date; this one stays. */
    fun moveToDayEnd(): CalendarDate = copyWith {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    /** The start of the next day, as the end of this date's day, as a new date; this one stays. */
    fun moveToNextDayStartAsEnd(): CalendarDate = moveToDayStart().copyWith { add(Calendar.DAY_OF_MONTH, 1) }

    private fun copyWith(change: Calendar.() -> Unit): CalendarDate =
        CalendarDate(this, timeZone).also { it.calendar.change() }

    fun sameDay(other: CalendarDate): Boolean = julianDay == other.julianDay

    /** The days from [other] to this date. */
    fun dayDiff(other: CalendarDate): Int = julianDay - other.julianDay

    /** A copy of the date's fields, for the field arithmetic of java.util.Calendar. */
    fun toCalendar(): Calendar = calendar.clone() as Calendar

    override fun equals(other: Any?): Boolean = other is CalendarDate && other.timeInMillis == timeInMillis && other.timeZone == timeZone

    override fun hashCode(): Int = timeInMillis.hashCode()

    override fun toString(): String = "CalendarDate(julianDay=$julianDay, timeInMillis=$timeInMillis, ${timeZone.id})"

    companion object {
        /** The Julian day of 1970-01-01. */
        const val EPOCH_JULIAN_DAY = 2440588
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
