/*
 * Builds the subtask section of the detail screen from two views and an adapter held by the
 * factory, plus a container looked up in the activity each time the factory is invoked.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import android.widget.FrameLayout

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.features.detail.sections.SubtaskAdapter
import com.ss.android.lark.todo.impl.features.detail.sections.SubtaskSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Holding the activity rather than the container defers the lookup until a section is actually
 * created.
 */
internal class SubtaskSectionFactory(private val subtaskProgressView: View,
                                     private val subtaskAddView: View,
                                     private val subTaskAdapter: SubtaskAdapter,
                                     private val activity: TodoDetailActivity) : (SectionContext<DetailState>) -> BaseSection<DetailState> {

    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // Because findViewById runs on every call, the activity's layout must already include
        // content_detail_activity when this is invoked; the found FrameLayout goes in as the
        // fourth argument, ahead of the context.
        return SubtaskSection(subtaskProgressView, subtaskAddView, subTaskAdapter, activity.findViewById<FrameLayout>(R.id.content_detail_activity), sectionContext)
    }
}
