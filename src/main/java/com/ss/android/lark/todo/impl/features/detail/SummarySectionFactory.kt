/*
 * Produces the task-summary section: a function from section context to ViewSection that pairs the
 * single summary view held by the factory with each context it is called with.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.SummarySection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * 任务主题区域
 */
class SummarySectionFactory(
        private val summaryView: View
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    /**
     * Every call constructs a new SummarySection over the same view, so that view is shared by all
     * the sections this factory makes.
     */
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState> =
            SummarySection(
                    view = summaryView,
                    sectionContext = sectionContext
            )
}
