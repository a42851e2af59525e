/*
 * Turns a StrangerListState into its total count as an Int, through a stateless function object.
 * When the proxy reports support, the proxy's result is returned instead.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityInitSubscriber6 :
    Function1<StrangerListState, Int> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103961)
    }

    /**
     * Selects totalCount from the state. StrangerListVerticalActivityTotalCountSelector selects the same field.
     */
    override fun invoke(state: StrangerListState): Int {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230230
        )
        // The fallback reads state.totalCount directly. Unlike getDataCount(), this value is
        // stored on the state and may exceed the number of threads loaded, a gap that
        // StrangerListVerticalActivityFetchMore uses.
        return if (proxy.isSupported) proxy.result as Int else state.totalCount
    }
}
