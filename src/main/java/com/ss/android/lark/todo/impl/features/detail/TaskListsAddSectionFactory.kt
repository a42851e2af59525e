/*
 * Builds the task-lists add section from two views and the adapter held by the activity, so the
 * section and the activity work with one adapter object.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.TaskListsAddSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

class TaskListsAddSectionFactory(
        private val taskListsAddFirstView: View,
        private val taskListsAddLastView: View,
        private val activity: TodoDetailActivity
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    /**
     * activity.taskListsAdapter is read when invoke runs, not at construction, so the section gets
     * whichever adapter the activity holds at that moment.
     */
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState> =
            TaskListsAddSection(
                    taskListsAddFirstView,
                    taskListsAddLastView,
                    activity.taskListsAdapter,
                    sectionContext
            )
}
