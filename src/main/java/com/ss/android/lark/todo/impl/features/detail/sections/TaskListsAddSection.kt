package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * A part of the detail page that shows nothing of the task yet, so its views stay hidden.
 */
class TaskListsAddSection(
    taskListsAddFirstView: View,
    private val taskListsAddLastView: View,
    private val taskListsAdapter: TaskListsAdapter,
    sectionContext: ViewSectionContext<DetailState>
) : ViewSection<DetailState>(taskListsAddFirstView, sectionContext) {
    override fun onCreate() {
        view.setVisible(false)
        taskListsAddLastView.setVisible(false)
    }
}
