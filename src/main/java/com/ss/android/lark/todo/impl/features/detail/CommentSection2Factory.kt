/*
 * Creates a CommentSection2 for each SectionContext<DetailState>, as a stateless singleton that
 * fits any parameter typed as a section-building lambda. A supported PatchProxy.proxy result
 * short-circuits construction and is returned after a cast.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.Section
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.comment.CommentSection2
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

object CommentSection2Factory : (SectionContext<DetailState>) -> Section<DetailState> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145226)
    }

    override fun invoke(it: SectionContext<DetailState>): Section<DetailState> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336744)
        if (result.isSupported) {
            return result.result as Section<DetailState>
        }
        // Reached only when the proxy result reports isSupported as false.
        return CommentSection2(it)
    }
}
