package com.ss.android.lark.todo.impl.features.detail.comment

import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * The comments of the task; the page loads none yet.
 */
class CommentSection(sectionContext: SectionContext<DetailState>) : BaseSection<DetailState>(sectionContext)
