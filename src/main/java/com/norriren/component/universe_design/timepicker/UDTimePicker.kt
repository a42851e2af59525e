/*
 * Wraps the platform TimePicker so that an hour and minute pick is reported as a full date and
 * time. setSelectedCalendar copies a calendar's instant into the held calendar and moves the
 * wheels. The listener from setDatePickerListener writes each new hour and minute into that
 * calendar, then passes on its year, month (from 0) and day with the new time.
 */
package com.norriren.component.universe_design.timepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker
import com.norriren.component.universe_design.timepicker.impl.data.PickerModel
import com.norriren.component.universe_design.timepicker.listener.IDatePicker
import java.util.Calendar

/**
 * A picker of the time of a day. The day is the one of the selected calendar; the user picks the
 * hour and minute.
 */
class UDTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TimePicker(context, attrs) {
    /**
     * Holds the date part between calls; it is the current date and time until setSelectedCalendar
     * replaces it.
     */
    private val selected: Calendar = Calendar.getInstance()

    fun setPickerMode(model: PickerModel) {
        // Any mode other than HOUR_MINUTE_24H gives the AM/PM view.
        setIs24HourView(model == PickerModel.HOUR_MINUTE_24H)
    }

    fun setDatePickerListener(listener: IDatePicker.OnDateSelectedListener?) {
        setOnTimeChangedListener { _, hourOfDay, minute ->
            selected.set(Calendar.HOUR_OF_DAY, hourOfDay)
            selected.set(Calendar.MINUTE, minute)
            listener?.onDateSelected(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), hourOfDay, minute)
        }
    }

    fun setSelectedCalendar(calendar: Calendar) {
        // Copies the instant rather than keeping the caller's object, so later changes to calendar
        // don't reach the picker.
        selected.timeInMillis = calendar.timeInMillis
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }
}
