/*
 * Property reference object for FeedViewModel's openDocUrlEvent; the getter signature string
 * records that it returns an Event, and get reads it directly unless PatchProxy reports support.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1Impl

object OpenDocUrlEventProperty : PropertyReference1Impl(FeedViewModel::class.java, "openDocUrlEvent", "getOpenDocUrlEvent()Lcom/norriren/arch/jack/Event;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89323)
    }

    /**
     * The proxy's result is returned as is when supported, so its type is not checked against
     * Event here.
     */
    override operator fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186215)
        return if (proxy.isSupported) proxy.result else (receiver as FeedViewModel).openDocUrlEvent
    }
}
