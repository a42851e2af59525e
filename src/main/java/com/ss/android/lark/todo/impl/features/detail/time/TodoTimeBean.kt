package com.ss.android.lark.todo.impl.features.detail.time

import java.io.Serializable

/**
 * The due time of a task as the time picker takes and returns it: the due moment, whether it is
 * all-day, its reminder (minutes, see ReminderTimeFormatter) and its repeat rule.
 */
data class TodoTimeBean(
    val dueTime: Long,
    val isAllDay: Boolean,
    val reminderRelativeTime: Int,
    val rrule: String
) : Serializable
