package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import android.widget.TextView
import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Shows the names of the task's assignees. The warnings about collaborators stay hidden, as the
 * page knows of none.
 */
class AssigneeSection(
    private val assigneeView: View,
    private val collaboratorWarningsView: View,
    sectionContext: SectionContext<DetailState>
) : BaseSection<DetailState>(sectionContext) {
    companion object {
        private const val SEPARATOR = ", "
    }

    override fun onCreate() {
        collaboratorWarningsView.setVisible(false)
    }

    override fun onStateChanged(state: DetailState) {
        (assigneeView as? TextView)?.text = state.todo?.assigneeNames?.joinToString(SEPARATOR) ?: ""
    }
}
