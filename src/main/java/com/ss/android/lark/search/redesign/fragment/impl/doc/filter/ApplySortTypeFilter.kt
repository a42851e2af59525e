/*
 * Holds one document sort type and, when invoked, sets it on a SortFilterConsumer through
 * setSortType.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.SortFilterConsumer
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

internal class ApplySortTypeFilter(private val type: SearchContext.DocSearchSortType) : (SortFilterConsumer) -> Unit {
    override fun invoke(consumer: SortFilterConsumer) {
        // If PatchProxy reports the call as supported, the hook has handled it and the sort type
        // is not set here.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316214).isSupported) {
            return
        }
        consumer.setSortType(type)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is initialized.
         */
        init {
            Covode.recordClassIndex(137642)
        }
    }
}
