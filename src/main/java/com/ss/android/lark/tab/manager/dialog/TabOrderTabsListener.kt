/*
 * Reacts to user actions in the tab order list. Selecting or clicking a tab opens it in the chat,
 * and removing a tab records its id in the view model and drops it from the view. All handlers go
 * through the view's current view model, and the click path also honours edit mode and dismisses
 * the view afterwards.
 */
package com.ss.android.lark.tab.manager.dialog

import androidx.fragment.app.FragmentActivity
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.util.ChatTabFgUtil
import com.ss.android.lark.chat.core.api.ChatCoreApi
import com.ss.android.lark.tab.manager.model.TabManagerItem
import com.ss.android.lark.tab.manager.view.TabOrderListAdapter

internal class TabOrderTabsListener(
    private val view: TabOrderManagerView,
    private val activity: FragmentActivity
) : TabOrderListAdapter.TabOrderListener {
    override fun onTabSelected(data: TabManagerItem) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, quickRedirect, false, 326281).isSupported) return
        val viewModel = view.viewModel

        if (viewModel != null) {
            val chat = viewModel.chat.id
            // single requires exactly one tab with the matching id and throws otherwise; the null
            // check below covers only a missing live-data value.
            val chatTab = viewModel.chatTabListLiveData.value?.single {
                it.id == data.tabId
            }
            if (chatTab != null) {
                ChatCoreApi.get().chatDependency.openChat(
                    activity, chat, chatTab
                )
            }
        }
    }

    override fun onTabClicked(data: TabManagerItem) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, quickRedirect, false, 326280).isSupported) return
        // Mode 2 means edit mode, where clicks neither run actions nor dismiss.
        if (view.mode == 2) {
            // Edit mode
            return
        }

        val viewModel = view.viewModel ?: return
        val chat = viewModel.chat ?: return
        val type = ChatTabFgUtil.getTabMode(chat)
        // Tab mode 1 runs the item's own click action; any other mode opens the chat bundle for
        // this chat and tab id instead.
        if(type == 1){
            val action = data.action
            action?.invoke();
        }else{
            ChatCoreApi.get().chatDependency.openChatBundle(
                activity,
                ChatBundle.builder().chatId(chat.id).tabId(data.tabId).build()
            )
        }
        view.listener.let{
            it?.onDismiss()
        }

    }

    override fun onTabRemoved(id: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(id), this, quickRedirect, false, 326279).isSupported) return
        // The id is recorded in the view model before the view removes the row; without a view
        // model only the view changes.
        view.viewModel?.addRemoveId(id)
        view.removeTab(id)
    }

    override fun onOrderChanged(ids: List<Long>) {
        if (PatchProxy.proxy(arrayOf<Any>(ids), this, quickRedirect, false, 326282).isSupported) return
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141391)
        }
    }
}
