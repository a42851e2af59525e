/*
 * Creates the origin section for the detail screen from a view held by the factory and the section
 * context supplied at call time.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.sections.OriginSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

internal class OriginSectionFactory(private val originView: View) : (SectionContext<DetailState>) -> BaseSection<DetailState> {
    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // Each call yields a fresh section, always around the same originView.
        return OriginSection(originView, sectionContext)
    }


}
