/*
 * Holds one action-filter-to-entity pair and writes it into a PickFilterData when invoked. This
 * lets a caller queue the change as a plain function over the filter.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.PickFilterData

/**
 * 将筛选项及其对应实体写入筛选数据
 */
class FromFilterActionEntryApplier(
    private val entry: Map.Entry<SearchActionFilter, SearchEntity>
) : (PickFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137737)
        }
    }

    /**
     * If the patch redirect claims the call, the method returns early and the pick data stays
     * untouched.
     */
    override fun invoke(filter: PickFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316453).isSupported) {
            return
        }
        val key = entry.key
        val value = entry.value
        // The entry's key and value are forwarded as they are; applyAction owns the merge rules.
        filter.applyAction(key, value)
    }
}
