package com.ss.android.lark.todo.impl.features.detail.viewmodel.data

import com.ss.android.lark.todo.impl.features.detail.time.ReminderTimeFormatter

/**
 * One reminder option of a wheel: its position, its value in minutes and whether it is an
 * all-day option. It is shown as its text.
 */
class ReminderItem(val index: Int, val value: Int, val isAllDay: Boolean) {
    val text: String
        get() = ReminderTimeFormatter.getText(value, isAllDay)

    override fun toString(): String = text
}
