/*
 * Tests a hook registered on a ChatDataStore that decides whether the My AI view model's thread
 * root message is put at the head of the list as pages are appended, and whether an updated item
 * is written back as the root. Each case builds its own view model and store through store(), so
 * no list or root state carries over between cases. The root is added when an appended page starts
 * at thread position 0, when the page's set holds position 0, or when the thread has no replies,
 * and only once.
 */
package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.biz.im.api.ThreadTopic
import com.ss.android.lark.chat.chatwindow.chat.model.ChatDataStore
import com.ss.android.lark.chat.core.model.ChatDataList
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.myai.export.MyAiEntryParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The embedded My AI thread: its root message heads the list only when the loaded page starts the thread. */
@RunWith(RobolectricTestRunner::class)
class MyAIThreadMessageHookTest {
    /**
     * Builds a list entry whose only set fields are id and threadPosition; the root uses position
     * -1, replies use their index.
     */
    private fun info(id: String, threadPosition: Int) = MessageInfo(Message().apply {
        this.id = id
        this.threadPosition = threadPosition
    })

    /**
     * The thread state's second argument is the reply count the case asks for, and the root data
     * is seeded before the hook is added so the hook can read it on the first append.
     */
    private fun store(replies: Int): Pair<ChatDataStore, MyAIViewModel> {
        val viewModel = MyAIViewModel(MyAiEntryParams.Builder("1", 5L).build())
        viewModel.threadState.value = ThreadTopic("root", replies, 0, 3)
        viewModel.threadRootMsgData.value = info("root", -1)
        val store = ChatDataStore()
        store.addHook(MyAIThreadMessageHook(store, viewModel))
        return store to viewModel
    }

    @Test
    fun theRootHeadsAPageThatStartsTheThreadButNotALaterPage() {
        val (store, _) = store(replies = 3)
        store.appendItems(ChatDataList(listOf(info("m2", 2), info("m3", 3)), emptySet()))
        assertEquals(listOf("m2", "m3"), store.dataList.map { it.id })

        // A fresh store whose first page begins at position 0, so the root goes in front of m0.
        val (first, _) = store(replies = 3)
        first.appendItems(ChatDataList(listOf(info("m0", 0), info("m1", 1)), emptySet()))
        // A later page starting at 2 adds no second root: the list is root, m0, m1, m2 with root
        // once.
        first.appendItems(ChatDataList(listOf(info("m2", 2)), emptySet()))
        assertEquals(listOf("root", "m0", "m1", "m2"), first.dataList.map { it.id })
    }

    @Test
    fun aHiddenFirstPositionOrNoRepliesLetTheRootIn() {
        val (hidden, _) = store(replies = 3)
        // The set passed with the page names position 0, so the root heads the list even though m0
        // itself is not in it.
        hidden.appendItems(ChatDataList(listOf(info("m2", 2)), setOf(0)))
        assertEquals(listOf("root", "m2"), hidden.dataList.map { it.id })

        // With zero replies the root heads a page that starts at position 2.
        val (noReplies, _) = store(replies = 0)
        noReplies.appendItems(ChatDataList(listOf(info("m2", 2)), emptySet()))
        assertEquals(listOf("root", "m2"), noReplies.dataList.map { it.id })
    }

    @Test
    fun anUpdateOfTheRootReplacesItButOtherUpdatesDoNot() {
        val (store, viewModel) = store(replies = 1)
        val newRoot = info("root", -1)
        // An update for another id leaves the stored root untouched.
        store.updateItem(info("m1", 1))
        assertEquals("root", viewModel.threadRootMsgData.value!!.id)
        // An update that carries the root's id is written into threadRootMsgData.
        store.updateItem(newRoot)
        assertEquals(newRoot, viewModel.threadRootMsgData.value)
    }
}
