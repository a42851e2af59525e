package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.comment.CommentSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Hands out an already created comment section instead of building a new one.
 */
internal class ExistingCommentSectionFactory(private val commentSection: CommentSection) : (SectionContext<DetailState>) -> BaseSection<DetailState> {
    /**
     * The sectionContext argument is ignored, and every call returns the same CommentSection
     * instance given to the constructor.
     */
    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        return commentSection
    }


}
