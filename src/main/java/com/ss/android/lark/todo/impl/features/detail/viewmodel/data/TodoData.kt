package com.ss.android.lark.todo.impl.features.detail.viewmodel.data

/**
 * The task that the detail page shows. dueTime is in milliseconds, or null when the task has
 * none.
 */
data class TodoData(
    val guid: String,
    val summary: String,
    val description: String,
    val dueTime: Long?,
    val isAllDay: Boolean,
    val assigneeNames: List<String>
)
