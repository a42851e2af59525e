package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import android.widget.FrameLayout
import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * A part of the detail page that shows nothing of the task yet, so its views stay hidden.
 */
class SubtaskSection(
    private val subtaskProgressView: View,
    private val subtaskAddView: View,
    private val subtaskAdapter: SubtaskAdapter,
    private val container: FrameLayout?,
    sectionContext: SectionContext<DetailState>
) : BaseSection<DetailState>(sectionContext) {
    override fun onCreate() {
        subtaskProgressView.setVisible(false)
        subtaskAddView.setVisible(false)
    }
}
