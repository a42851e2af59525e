/*
 * Reports the hasMore flag of a StrangerListState as a Boolean, through a stateless function
 * object.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityHasMoreSelector :
    Function1<StrangerListState, Boolean> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103959)
    }

    override fun invoke(state: StrangerListState): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230228
        )
        // A supported proxy result is cast to Boolean and used instead. Otherwise state.hasMore is
        // returned unchanged.
        return if (proxy.isSupported) proxy.result as Boolean else state.hasMore
    }
}
