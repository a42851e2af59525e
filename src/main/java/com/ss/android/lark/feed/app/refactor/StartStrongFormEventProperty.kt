/*
 * Property reference object for FeedViewModel's startStrongFormEvent, declared by its getter
 * signature as returning an Event; get reads it straight from the view model unless PatchProxy
 * supplies the value.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1Impl

object StartStrongFormEventProperty : PropertyReference1Impl(FeedViewModel::class.java, "startStrongFormEvent", "getStartStrongFormEvent()Lcom/norriren/arch/jack/Event;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89314)
    }

    /**
     * On the unproxied path, a receiver that is null or not a FeedViewModel throws at the cast.
     */
    override operator fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186206)
        return if (proxy.isSupported) proxy.result else (receiver as FeedViewModel).startStrongFormEvent
    }
}
