/*
 * Exposes FeedViewModel's badgeCountMap as a read-only property reference object whose get first
 * offers the call to PatchProxy and reads the property itself only when the proxy reports no
 * support.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1Impl

object BadgeCountMapProperty : PropertyReference1Impl(FeedViewModel::class.java, "badgeCountMap", "getBadgeCountMap()Ljava/util/Map;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89311)
    }

    /**
     * If the proxy is not supported, the receiver is cast to FeedViewModel, so a null or
     * differently typed receiver throws here instead of returning a value.
     */
    override operator fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186203)
        return if (proxy.isSupported) proxy.result else (receiver as FeedViewModel).badgeCountMap
    }
}
