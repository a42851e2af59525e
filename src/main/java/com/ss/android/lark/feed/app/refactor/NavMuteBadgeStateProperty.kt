/*
 * Property reference object for FeedViewModel's navMuteBadgeState, whose getter signature names a
 * primitive boolean that get returns boxed as Any? unless PatchProxy supplies the result.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1Impl

object NavMuteBadgeStateProperty : PropertyReference1Impl(FeedViewModel::class.java, "navMuteBadgeState", "getNavMuteBadgeState()Z", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89309)
    }

    /**
     * The receiver must be a non-null FeedViewModel when the proxy is unsupported, or the cast
     * throws.
     */
    override operator fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186201)
        return if (proxy.isSupported) proxy.result else (receiver as FeedViewModel).navMuteBadgeState
    }
}
