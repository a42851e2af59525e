/*
 * Builds the description section for the detail screen; the factory is itself a function from a
 * section context to a ViewSection, and it holds one view that every section it creates receives.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.DescriptionSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * 描述区域
 */
class DescriptionSectionFactory(
        private val descriptionView: View
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    /**
     * Named arguments pass the stored view and the caller's context; nothing is cached, so each
     * call yields a new DescriptionSection.
     */
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState> =
            DescriptionSection(
                    view = descriptionView,
                    sectionContext = sectionContext
            )
}
