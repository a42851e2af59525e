/*
 * Builds a CommentTitleSection from a SectionContext<DetailState> and one title view captured at
 * construction. Each factory instance always binds its sections to that one view, so separate
 * views need separate factories. PatchProxy.proxy is consulted before construction, and its
 * supported result wins.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.Section
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.comment.CommentTitleSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

class CommentTitleSectionFactory(
    private val commentTitleView: View
) : (SectionContext<DetailState>) -> Section<DetailState> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(145225)
        }
    }

    override fun invoke(it: SectionContext<DetailState>): Section<DetailState> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336743)
        if (result.isSupported) {
            // The cast throws if the substituted result is not a Section.
            return result.result as Section<DetailState>
        }
        val companion = CommentTitleSection.Companion
        // The stored view comes first and the context second.
        return CommentTitleSection(commentTitleView, it)
    }
}
