/*
 * A CalendarView that reports the day the user picks to one IMonthPicker listener and can jump to
 * a given Calendar.
 */
package com.norriren.component.universe_design.datepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import com.norriren.component.universe_design.datepicker.listener.IMonthPicker
import java.util.Calendar

/**
 * A month calendar to pick a day in.
 */
class UDDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CalendarView(context, attrs) {

    fun setMonthPickerListener(listener: IMonthPicker.OnMonthSelectedListener?) {
        // Each call replaces the previous listener. A null listener still installs a callback,
        // which then does nothing.
        setOnDateChangeListener { _, year, month, dayOfMonth -> listener?.onMonthSelected(year, month, dayOfMonth) }
    }

    fun setSelectedCalendar(calendar: Calendar) {
        // Moves to the calendar's instant without animation and centres it in view.
        setDate(calendar.timeInMillis, false, true)
    }
}
