/*
 * Applies one stored action-filter and entity pair to an EntityFilterConsumerQ when invoked,
 * passing the entry's key as the filter and its value as the entity.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.EntityFilterConsumerQ

internal class ApplyEntityFilterQ(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) : (EntityFilterConsumerQ) -> Unit {
    override fun invoke(consumer: EntityFilterConsumerQ) {
        // A supported PatchProxy result means the call was handled by the hook, so
        // applyEntityFilter does not run.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316205).isSupported) {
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
            Covode.recordClassIndex(137634)
        }
    }
}
