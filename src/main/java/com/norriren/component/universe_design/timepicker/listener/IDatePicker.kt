package com.norriren.component.universe_design.timepicker.listener

/**
 * A picker of a date and time.
 */
interface IDatePicker {
    /** Told of the date and time that the user picks; month counts from 0. */
    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int)
    }
}
