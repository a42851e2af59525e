/*
 * Wraps one action-filter-to-entity entry as a callback that applies the pair to a ChatFilterData2
 * when invoked, with the key as filter and the value as entity.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.ChatFilterData2

internal class ApplyEntityFilterToPlaceFilter(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) : (ChatFilterData2) -> Unit {
    override fun invoke(consumer: ChatFilterData2) {
        // If the PatchProxy hook reports the call as supported, it has handled the call and the
        // entry is not applied.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316207).isSupported) {
            return
        }
        consumer.applyEntityFilter(entry.key, entry.value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion loads.
         */
        init {
            Covode.recordClassIndex(137636)
        }
    }
}
