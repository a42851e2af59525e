package com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage

/**
 * The task lists that the management page shows, and whether more are loading.
 */
data class TaskListManageState(val items: List<TaskListDisplayItem> = emptyList(), val isLoading: Boolean = false)
