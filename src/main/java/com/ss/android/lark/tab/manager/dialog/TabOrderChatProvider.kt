/*
 * Supplies the adapter with the chat currently held by the view's view model, reading it on every
 * access rather than caching it.
 */
package com.ss.android.lark.tab.manager.dialog

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.tab.manager.view.TabActionListAdapter

internal class TabOrderChatProvider(private val view: TabOrderManagerView) :
    TabActionListAdapter.ChatProvider {

    override val chat: Chat? get() {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 326272)
        if (proxyResult.isSupported) {
            return proxyResult.result as Chat?
        }
        // Either the view model or its chat may be absent, in which case the getter returns null.
        val viewModel = view.viewModel
        val chat = viewModel?.chat
        return chat
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141382)
        }
    }
}
