/*
 * Produces the message-merge section of the detail screen by combining the view fixed at
 * construction with whichever section context is passed in.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.sections.MessageMergeSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

internal class MessageMergeSectionFactory(private val messageMergeView: View) : (SectionContext<DetailState>) -> BaseSection<DetailState> {
    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // Each invocation allocates a fresh section, and the messageMergeView is shared across
        // every one of them.
        return MessageMergeSection(messageMergeView, sectionContext)
    }


}
