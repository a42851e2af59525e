/*
 * Wraps one action-filter-to-entity entry as a callback that passes its key and value to a
 * SelectedEntityFilterConsumer's applyEntityFilter when invoked.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.SelectedEntityFilterConsumer

internal class ApplyEntityFilterToSelectedEntityFilter(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) : (SelectedEntityFilterConsumer) -> Unit {
    override fun invoke(consumer: SelectedEntityFilterConsumer) {
        // When the PatchProxy hook reports the call as supported, the hook has handled it, so the
        // selected-entity consumer is not changed here.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316206).isSupported) {
            return
        }
        consumer.applyEntityFilter(entry.key, entry.value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is first initialized.
         */
        init {
            Covode.recordClassIndex(137635)
        }
    }
}
