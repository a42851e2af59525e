/*
 * Creates the ancestors section for the detail screen by pairing a view supplied once at
 * construction with the section context given on each call.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.sections.AncestorsSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

internal class AncestorsSectionFactory(private val ancestorsView: View) : (SectionContext<DetailState>) -> BaseSection<DetailState> {
    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // Each call makes a new section, and every section shares the same ancestorsView.
        return AncestorsSection(ancestorsView, sectionContext)
    }


}
