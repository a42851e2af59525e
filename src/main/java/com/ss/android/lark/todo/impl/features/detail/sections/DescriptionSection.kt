/*
 * Copies the loaded task's description into its view on every state change and shows the view only
 * while that text is non-empty.
 */
package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import android.widget.TextView
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Shows the task's description; a task without one hides it.
 */
class DescriptionSection(view: View, sectionContext: ViewSectionContext<DetailState>) : ViewSection<DetailState>(view, sectionContext) {
    override fun onStateChanged(state: DetailState) {
        val description = state.todo?.description ?: ""
        (view as? TextView)?.text = description
        view.setVisible(description.isNotEmpty())
    }
}
