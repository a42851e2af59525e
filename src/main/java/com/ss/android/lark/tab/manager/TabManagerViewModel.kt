package com.ss.android.lark.tab.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.service.ChatTabServiceFactory
import com.ss.android.lark.tab.service.model.ChatTabResult

/**
 * The tabs of a chat as the tab manager edits them: loaded from the server, then saved back in
 * the order the user left them, less the ones removed.
 */
class TabManagerViewModel(private val chatContainer: ChatPushContainer, val chat: Chat) : ViewModel() {
    val chatTabListLiveData = MutableLiveData<List<ChatTab>>()
    private val removeIds = LinkedHashSet<Long>()

    private val tabs get() = ChatTabServiceFactory.create(chatContainer, chat.id)

    fun addRemoveId(id: Long) {
        removeIds.add(id)
    }

    fun loadTabs() {
        tabs.getChatTabs(TabsCallback("load"))
    }

    /** Saves the tabs in the order of [orderedIds], less the removed ones. */
    fun saveTabs(orderedIds: List<Long>) {
        val current = chatTabListLiveData.value ?: return
        val kept = LinkedHashMap<Long, ChatTab>()
        orderedIds.filterNot(removeIds::contains).forEach { id -> current.firstOrNull { it.id == id }?.let { kept[id] = it } }
        removeIds.clear()
        tabs.updateChatTabs(kept, TabsCallback("save"))
    }

    private inner class TabsCallback(private val what: String) : IGetDataCallback<ChatTabResult> {
        override fun onSuccess(data: ChatTabResult) {
            chatTabListLiveData.postValue(data.tabs)
        }

        override fun onError(err: ErrorResult) {
            Log.e("TabManagerViewModel", "$what tabs of chat ${chat.id} failed: $err")
            if (what == "save") loadTabs()
        }
    }
}
