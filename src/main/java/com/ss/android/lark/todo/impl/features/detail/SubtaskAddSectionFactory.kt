/*
 * Creates the subtask-adding section, giving it the summary and description views and the
 * activity's content container, and then connects it to the subtask summary input found inside the
 * add-subtask layout.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.features.detail.sections.SubtaskAddSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * 添加子任务区域
 */
class SubtaskAddSectionFactory(
        private val summaryView: View,
        private val descriptionView: View,
        private val activity: TodoDetailActivity,
        // 添加子任务布局
        private val subtaskAddView: View
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState> {
        // The view found under content_detail_activity must be a FrameLayout, since the cast
        // throws otherwise.
        val resultSection = SubtaskAddSection(
                summaryView = summaryView,
                descriptionView = descriptionView,
                summaryEditContainer = activity.findCachedViewById(R.id.content_detail_activity) as FrameLayout,
                sectionContext = sectionContext
        )
        // The EditText is searched for only within subtaskAddView, not the whole activity, so the
        // id must exist inside that layout.
        val summaryEditText = subtaskAddView.findViewById<EditText>(R.id.todo_detail_subtask_summary)
        // Binding happens after construction and before the section is returned, so callers
        // receive a section already connected to the input.
        resultSection.bindEditText(summaryEditText)
        return resultSection
    }

}
