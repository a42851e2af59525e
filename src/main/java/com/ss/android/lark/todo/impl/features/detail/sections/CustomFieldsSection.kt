package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * A part of the detail page that shows nothing of the task yet, so its views stay hidden.
 */
class CustomFieldsSection(
    customFieldsHeader: View,
    private val customFieldsBottomMoreView: View,
    private val customFieldsAdapter: CustomFieldsAdapter,
    sectionContext: ViewSectionContext<DetailState>
) : ViewSection<DetailState>(customFieldsHeader, sectionContext) {
    override fun onCreate() {
        view.setVisible(false)
        customFieldsBottomMoreView.setVisible(false)
    }
}
