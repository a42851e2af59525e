package com.ss.android.lark.todo.impl.features.tasklist.events

import com.bytedance.lark.pb.todo.v1.TaskListEvent

/**
 * The loaded entries of a task list's activity history, whether more can be loaded, whether a
 * load is running, and the error of the last load.
 */
data class TaskListEventsState(
    val events: List<TaskListEvent> = emptyList(),
    val hasMore: Boolean = true,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
