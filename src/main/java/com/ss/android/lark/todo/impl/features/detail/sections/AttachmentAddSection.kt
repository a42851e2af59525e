package com.ss.android.lark.todo.impl.features.detail.sections

import android.view.View
import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * A part of the detail page that shows nothing of the task yet, so its views stay hidden.
 */
class AttachmentAddSection(
    private val attachmentAddView: View,
    private val attachmentBottomAddView: View,
    private val attachmentAdapter: AttachmentAdapter,
    sectionContext: SectionContext<DetailState>
) : BaseSection<DetailState>(sectionContext) {
    override fun onCreate() {
        attachmentAddView.setVisible(false)
        attachmentBottomAddView.setVisible(false)
    }
}
