package com.ss.android.lark.todo.impl.features.detail.comment

import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * The comment box of the task; the page offers no commenting yet.
 */
class CommentSection2(sectionContext: SectionContext<DetailState>) : BaseSection<DetailState>(sectionContext)
