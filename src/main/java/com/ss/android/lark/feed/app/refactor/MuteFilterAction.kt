/*
 * Zero-argument action that holds a fragment, a showMute flag and a filter, and on invoke forwards
 * both values unchanged to the fragment's muteFilter.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.feed.app.entity.FeedFilter
import kotlin.jvm.internal.Lambda

class MuteFilterAction(
    private val fragment: FeedFragment,
    private val showMute: Boolean,
    private val filter: FeedFilter
) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89339)
        }
    }

    /**
     * showMute is passed through as captured, so one instance always repeats the same choice each
     * time it is invoked.
     */
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186229).isSupported) {
            return
        }
        fragment.muteFilter(showMute, filter)
    }
}
