/*
 * Makes the time section of the detail screen: a function value taking a
 * ViewSectionContext<DetailState> and returning a TimeSection built over the one view given at
 * construction.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.TimeSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

class TimeSectionFactory(
        private val timeView: View
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    /**
     * No caching; each context gets its own TimeSection over the shared view.
     */
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState> =
            TimeSection(
                    view = timeView,
                    sectionContext = sectionContext
            )
}
