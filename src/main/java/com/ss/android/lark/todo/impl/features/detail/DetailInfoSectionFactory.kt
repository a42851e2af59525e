/*
 * Wraps DetailInfoSection construction in a singleton function object taking a
 * SectionContext<DetailState>. Before building, invoke passes the context to PatchProxy.proxy and
 * returns its result whenever isSupported is true.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.Section
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.DetailInfoSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

object DetailInfoSectionFactory : (SectionContext<DetailState>) -> Section<DetailState> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145227)
    }

    override fun invoke(it: SectionContext<DetailState>): Section<DetailState> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336745)
        if (result.isSupported) {
            // Throws if the supported result cannot be cast to Section.
            return result.result as Section<DetailState>
        }
        // Each call yields a distinct section tied to the given context.
        return DetailInfoSection(it)
    }
}
