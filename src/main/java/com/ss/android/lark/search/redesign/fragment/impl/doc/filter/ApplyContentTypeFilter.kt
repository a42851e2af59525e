/*
 * Holds one document content type and, when invoked, writes it into a ContentTypeFilterConsumer
 * through setContentType.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.ContentTypeFilterConsumer
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

internal class ApplyContentTypeFilter(private val type: SearchContext.DocSearchContentType) : (ContentTypeFilterConsumer) -> Unit {
    override fun invoke(consumer: ContentTypeFilterConsumer) {
        // If the PatchProxy hook reports the call as supported, that hook has already handled it,
        // so setContentType is skipped.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316132).isSupported) {
            return
        }
        consumer.setContentType(type)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once when the companion is initialized and records this class's index with Covode.
         */
        init {
            Covode.recordClassIndex(137587)
        }
    }
}
