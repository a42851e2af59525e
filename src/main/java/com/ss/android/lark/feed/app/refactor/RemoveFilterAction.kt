/*
 * Zero-argument action that captures a fragment and a filter and, when invoked, asks the fragment
 * to remove that filter.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.feed.app.entity.FeedFilter
import kotlin.jvm.internal.Lambda

class RemoveFilterAction(
    private val fragment: FeedFragment,
    private val filter: FeedFilter
) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89342)
        }
    }

    /**
     * Unless PatchProxy reports support, removal always targets the filter fixed at construction,
     * so invoking the same instance again repeats the same removal request.
     */
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186232).isSupported) {
            return
        }
        fragment.removeFilter(filter)
    }
}
