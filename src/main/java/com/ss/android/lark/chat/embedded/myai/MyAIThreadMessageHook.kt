/*
 * Hooks into chat data updates for an AI thread so that the thread's root message is tracked in
 * the view model and shown at the head of the message list. When a single updated item has the
 * thread's id, it becomes threadRootMsgData. When items are appended, tryAddRootMessage puts that
 * stored root at index 0 of the store's list, provided the thread is known, the store does not
 * already hold it and canAppendRootMessage allows it. The root therefore has to be present in
 * threadRootMsgData before an append can insert it.
 */
package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.biz.im.api.ThreadTopic
import com.ss.android.lark.chat.chatwindow.chat.model.ChatDataStore
import com.ss.android.lark.chat.core.model.ChatDataList
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chatbase.DataUpdateHook
import com.ss.android.lark.log.Log

class MyAIThreadMessageHook(private val dataStore: ChatDataStore, private val viewModel: MyAIViewModel)
    : DataUpdateHook<MessageInfo> {

    override fun onUpdateSingleItem(updateItem: MessageInfo) {
        // Updates to any message other than the thread's root are ignored here.
        val thread = viewModel.threadState.getValue()
        if (thread == null) {
            Log.w(MODULE_NAME, "onUpdateSingleItem thread == null")
            return
        }
        if (updateItem.getId() != thread.getId()) {
            Log.w(MODULE_NAME, "onUpdateSingleItem invalid thread")
            return
        }
        Log.i(MODULE_NAME, "onUpdateSingleItem update root message")
        viewModel.threadRootMsgData.setValue(updateItem)
    }

    override fun onUpdateItems(data: MutableList<MessageInfo>?) {
        super.onUpdateItems(data)
    }

    /**
     * Returns true when the root can go at the head of the list. For example, with replyCount 3
     * and the first loaded message at threadPosition 5 while position 0 is visible, every check
     * fails and the result is false.
     */
    fun canAppendRootMessage(dataList: ChatDataList<MessageInfo>?, thread: ThreadTopic): Boolean {
        if (thread.getReplyCount() == 0) {
            Log.i(MODULE_NAME, "canAppendRootMessage no reply")
            return true
        }
        if (dataList?.getItems().isNullOrEmpty()) {
            Log.i(MODULE_NAME, "canAppendRootMessage dataList empty")
            return true
        }
        val firstMsg = dataList?.getItems()?.firstOrNull()?.getMessage()
        // A null first message skips this check and falls through to the invisible-position test.
        if (firstMsg != null && firstMsg.getThreadPosition() <= 0) {
            Log.i(MODULE_NAME, "canAppendRootMessage first message threadPosition:"
                    + firstMsg.getThreadPosition())
            return true
        }
        // Also allows the insert when index 0 of the list is marked invisible.
        if (dataList?.getInvisiblePositions()?.contains(0) == true) {
            Log.i(MODULE_NAME, "canAppendRootMessage root message invisible")
            return true
        }
        return false
    }

    private fun tryAddRootMessage(store: ChatDataStore, dataList: ChatDataList<MessageInfo>?) {
        val rootMessage = viewModel.threadRootMsgData.getValue() ?: run {
            Log.w(MODULE_NAME, "tryAddRootMessage message == null")
            return
        }
        if (rootMessage.getMessage() == null) {
            Log.w(MODULE_NAME, "tryAddRootMessage message == null")
            return
        }
        val thread = viewModel.threadState.getValue()
        if (thread == null) {
            Log.w(MODULE_NAME, "tryAddRootMessage thread == null")
            return
        }
        // dataStore 已有则不需要添加
        if (store.containsItem(thread.getId())) {
            Log.i(MODULE_NAME, "canAppendRootMessage dataStore contains thread")
            return
        }
        if (!canAppendRootMessage(dataList, thread)) {
            Log.w(MODULE_NAME, "tryAddRootMessage can not append")
            return
        }

        Log.i(MODULE_NAME, "tryAddRootMessage add root message")
        // Inserts into the store's own list, not into the dataList that was passed in.
        store.getDataList().add(0, rootMessage)
    }

    override fun onAppendItems(appendItems: MutableList<MessageInfo>, dataList: ChatDataList<MessageInfo>?) {
        // The appended items are not inspected, and only the thread state and the list's current
        // contents decide the insert.
        tryAddRootMessage(dataStore, dataList)
    }

    companion object {
        private const val MODULE_NAME = "MyAIThreadMessageHook"
    }
}
