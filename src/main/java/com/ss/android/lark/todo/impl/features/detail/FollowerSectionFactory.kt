/*
 * Creates the follower section for the detail screen from a view captured once and the section
 * context supplied on each call.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View

import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.BaseSection
import com.ss.android.lark.todo.impl.features.detail.sections.FollowerSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

internal class FollowerSectionFactory(private val followerView: View) : (SectionContext<DetailState>) -> BaseSection<DetailState> {
    override fun invoke(sectionContext: SectionContext<DetailState>): BaseSection<DetailState> {
        // A new section is built per call, yet all of them wrap the same followerView instance.
        return FollowerSection(followerView, sectionContext)
    }


}
