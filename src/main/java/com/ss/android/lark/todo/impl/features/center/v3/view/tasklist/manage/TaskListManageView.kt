package com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage

import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.TabFilter.TaskContainerTabCategory
import com.ss.android.lark.todo.impl.features.center.v3.arch.ArchView

/**
 * Contract between the task-list manage screen and its logic: load the first or a following page,
 * report the selected tab category and the screen state, and open a task list by its guid.
 */
interface TaskListManageView : ArchView {

    fun loadTaskListManage(isFirstPage: Boolean)

    fun getCurSelectTabCategory(): TaskContainerTabCategory

    fun getTaskListManageState(): TaskListManageState

    fun goTaskListActivity(taskListGuid: String)
}
