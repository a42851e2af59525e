package com.norriren.component.universe_design.datepicker.listener

/**
 * The month view of a date picker.
 */
interface IMonthPicker {
    /** Told of the day the user picks; month counts from 0, as java.util.Calendar does. */
    interface OnMonthSelectedListener {
        fun onMonthSelected(year: Int, month: Int, dayOfMonth: Int)
    }
}
