package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * The row to add a subtask in. Adding subtasks isn't offered yet, so its edit box stays hidden.
 */
class SubtaskAddSection(
    summaryView: View,
    private val descriptionView: View,
    private val summaryEditContainer: FrameLayout,
    sectionContext: ViewSectionContext<DetailState>
) : ViewSection<DetailState>(summaryView, sectionContext) {
    fun bindEditText(editText: EditText?) {
        editText?.setVisible(false)
    }
}
