/*
 * Turns a StrangerListState into an Int count through a stateless function object. When the proxy
 * reports support, the proxy's result is returned instead.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityInitSubscriber10 :
    Function1<StrangerListState, Int> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103951)
    }

    /**
     * Selects dataSize from the state. StrangerListVerticalActivityDataCountSelector selects the same field.
     */
    override fun invoke(state: StrangerListState): Int {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230220
        )
        // The fallback calls getDataCount() rather than reading a field, so the value is whatever
        // that method computes on the state. The proxy result is cast to Int without a check.
        return if (proxy.isSupported) proxy.result as Int else state.getDataCount()
    }
}
