/*
 * Reads the contact-added event from a StrangerListState as a one-argument function object, and
 * yields null when the state holds none.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Event
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityContactAddedEventSelector :
    Function1<StrangerListState, Event<*>?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103955)
    }

    override fun invoke(state: StrangerListState): Event<*>? {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230224
        )
        // A supported proxy result is cast to Event<*>? and replaces the state's
        // contactAddedEvent. Otherwise the field is returned as it is, including null.
        return if (proxy.isSupported) proxy.result as Event<*>? else state.contactAddedEvent
    }
}
