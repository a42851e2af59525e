/*
 * Wraps one entry from an action-filter-to-entity map as a callback that hands the pair to a
 * DocTypeFilterConsumer's applyEntityFilter, with the key as filter and the value as entity.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.DocTypeFilterConsumer

internal class ApplyEntityFilterToDocTypeFilter(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) : (DocTypeFilterConsumer) -> Unit {
    override fun invoke(consumer: DocTypeFilterConsumer) {
        // A supported result from PatchProxy means the hook has taken over the call, so the
        // consumer is left untouched.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316202).isSupported) {
            return
        }
        consumer.applyEntityFilter(entry.key, entry.value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is initialized.
         */
        init {
            Covode.recordClassIndex(137631)
        }
    }
}
