/*
 * Builds the assignee Section of the detail screen from a SectionContext<DetailState>, using two
 * views fixed at construction. As a function object it fits any parameter typed as a
 * section-building lambda. Every invoke that PatchProxy does not take over creates a fresh
 * AssigneeSection bound to the same two views.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.Section
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.AssigneeSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

class AssigneeSectionFactory(
    private val assigneeView: View,
    private val collaboratorWarningsView: View
) : (SectionContext<DetailState>) -> Section<DetailState> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(145237)
        }
    }

    override fun invoke(it: SectionContext<DetailState>): Section<DetailState> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336755)
        if (result.isSupported) {
            // A supported result replaces the new section, and the cast throws if it is not a
            // Section.
            return result.result as Section<DetailState>
        }
        val companion = AssigneeSection.Companion
        return AssigneeSection(assigneeView, collaboratorWarningsView, it)
    }
}
