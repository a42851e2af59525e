package com.ss.android.lark.todo.impl.features.detail.time

import java.util.Calendar

/**
 * The time picker's state. isChecked is the time switch: on means the task is due at a time of
 * the day, off that it is all-day. Each kind keeps the reminder last chosen for it.
 */
data class TodoTimeState(
    val date: Calendar = Calendar.getInstance(),
    val isChecked: Boolean = false,
    val allReminderRelativeTime: Int = ReminderTimeFormatter.getAllDayOptions()[1],
    val normalReminderRelativeTime: Int = ReminderTimeFormatter.getNormalOptions()[1],
    val reminderRelativeTime: Int = ReminderTimeFormatter.NO_REMINDER,
    val rrule: String = "",
    val rruleText: String = ""
)
