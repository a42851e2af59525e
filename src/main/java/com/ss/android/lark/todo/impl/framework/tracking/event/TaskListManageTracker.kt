/*
 * Sends one analytics event each time a task list is clicked on the management page.
 */
package com.ss.android.lark.todo.impl.framework.tracking.event

import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.TabFilter.TaskContainerTabCategory
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * The tracking events of the task-list management page.
 */
object TaskListManageTracker {
    private const val EVENT_CLICK = "todo_task_list_manage_click"

    fun trackTaskListClick(isArchived: Boolean, tabCategory: TaskContainerTabCategory, taskListGuid: String) {
        // The click value is fixed, and tab carries the enum constant's declared name, not its
        // number.
        val params = JSONObject()
            .put("click", "task_list")
            .put("is_archived", isArchived)
            .put("tab", tabCategory.name)
            .put("task_list_guid", taskListGuid)
        Statistics.sendEvent(EVENT_CLICK, params)
    }
}
