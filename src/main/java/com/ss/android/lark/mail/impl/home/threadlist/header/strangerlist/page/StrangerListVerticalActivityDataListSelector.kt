/*
 * Extracts the list of MailThread entries held by a StrangerListState, exposing it as a function
 * from state to list.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

object StrangerListVerticalActivityDataListSelector :
    Function1<StrangerListState, List<MailThread>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103963)
    }

    override fun invoke(state: StrangerListState): List<MailThread> {
        val proxy = PatchProxy.proxy(
            arrayOf(
                state
            ), this, changeQuickRedirect, false, 230232
        )
        // A supported proxy result is cast to List<MailThread> with an unchecked cast. Otherwise
        // state.dataList is returned directly rather than as a copy.
        return if (proxy.isSupported) proxy.result as List<MailThread> else state.dataList
    }
}
