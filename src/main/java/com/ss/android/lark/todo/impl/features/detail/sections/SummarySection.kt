/*
 * Copies the loaded task's summary into its view whenever the detail state changes.
 */
package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import android.widget.TextView
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Shows the task's summary.
 */
class SummarySection(view: View, sectionContext: ViewSectionContext<DetailState>) : ViewSection<DetailState>(view, sectionContext) {
    /**
     * A missing task clears the text; a view that is not a TextView is left as it is.
     */
    override fun onStateChanged(state: DetailState) {
        (view as? TextView)?.text = state.todo?.summary ?: ""
    }
}
