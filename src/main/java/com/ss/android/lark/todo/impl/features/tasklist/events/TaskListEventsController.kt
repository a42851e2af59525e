/*
 * Events view contract: gives its state, loads a page of events (first or a later one), and opens
 * a task list by guid.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

import com.ss.android.lark.todo.impl.features.center.v3.arch.ArchView

interface TaskListEventsController : ArchView {

    fun getTaskListEventsState(): TaskListEventsState

    fun loadTaskListEvent(isFirstPage: Boolean)

    fun goTaskListActivity(taskListGuid: String)
}
