/*
 * Zero-argument action that captures a fragment, a filter and its badge data. When invoked, it
 * records a batch-option tracking event for marking a filter read, then asks the fragment to mark
 * that filter read with the same badge.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.analytics.params.BatchOptionTrackKeys
import com.ss.android.lark.analytics.params.CommonHitPointParams
import com.ss.android.lark.feed.app.batchoption.BatchOptionTracker
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.FilterBadgeData
import kotlin.jvm.internal.Lambda

class MarkFilterReadAction(
    private val fragment: FeedFragment,
    private val filter: FeedFilter,
    private val badge: FilterBadgeData
) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89338)
        }
    }

    /**
     * Tracking runs before markFilterRead, so the event is recorded even if marking later fails; a
     * supported PatchProxy call skips both steps.
     */
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186228).isSupported) {
            return
        }
        BatchOptionTracker.track(BatchOptionTrackKeys.FEED_FILTER_MARK_READ, CommonHitPointParams.MARK_READ)
        fragment.markFilterRead(filter, badge)
    }
}
