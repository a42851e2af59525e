/*
 * Picks the Async data fetcher out of a StrangerListState, so callers can follow the load status
 * through a plain one-argument function object.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Async
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityDataFetcherSelector :
    Function1<StrangerListState, Async<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103953)
    }

    override fun invoke(state: StrangerListState): Async<*> {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230222
        )
        // When the proxy reports isSupported, its result is cast to Async<*> and returned in place
        // of state.dataFetcher. The state itself is never modified.
        return if (proxy.isSupported) proxy.result as Async<*> else state.dataFetcher
    }
}
