/*
 * Builds the attachment-adding section of the detail screen from two views and an adapter captured
 * at construction, plus the section context passed on each call.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.sections.AttachmentAddSection
import com.ss.android.lark.todo.impl.features.detail.sections.AttachmentAdapter
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * The same views and adapter are reused by every section this factory creates, so sections made by
 * repeated calls share them.
 */
internal class AttachmentAddSectionFactory(
    private val attachmentAddView: View,
    private val attachmentBottomAddView: View,
    private val attachmentAdapter: AttachmentAdapter
) : (SectionContext<DetailState>) -> BaseSection<DetailState> {

    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // Argument order matters: attachmentAddView precedes attachmentBottomAddView, then the
        // adapter and finally the context.
        return AttachmentAddSection(attachmentAddView, attachmentBottomAddView, attachmentAdapter, sectionContext)
    }
}
