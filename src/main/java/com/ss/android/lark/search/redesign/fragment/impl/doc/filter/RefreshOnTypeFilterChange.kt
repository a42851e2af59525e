/*
 * Starts a new search on the held DocSearchFilterFragment when invoked, but only if the fragment's
 * doTask flag is set.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer

internal class RefreshOnTypeFilterChange(private val fragment: DocSearchFilterFragment) : (CommonFilterConsumer) -> Unit {
    override fun invoke(consumer: CommonFilterConsumer) {
        // If the PatchProxy hook reports the call as supported, it has handled the call and no
        // search is started.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316135).isSupported) {
            return
        }
        // The consumer argument is not read, and while doTask is false the callback does nothing.
        if (fragment.doTask) {
            fragment.trySearchByFilter()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is initialized.
         */
        init {
            Covode.recordClassIndex(137590)
        }
    }
}
