package com.ss.android.lark.search

import android.content.Intent
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.search.v2.UniversalFilters.MessageFilter.ChatType
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.pb.usearch.SearchResult
import com.ss.android.lark.pb.usearch.UniversalSearchRequest
import com.ss.android.lark.pb.usearch.UniversalSearchResponse
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter
import com.ss.android.lark.search.redesign.fragment.impl.message.MessageSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message search page: its filter bar and its capsules narrow the server search. */
@RunWith(RobolectricTestRunner::class)
class MessageSearchJobTest {
    @Before
    fun server() {
        // Each result's title tells the query and the chat type that the request carried.
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { bytes ->
            val request = UniversalSearchRequest.ADAPTER.decode(bytes)
            UniversalSearchResponse.Builder()
                .mresults(listOf(SearchResult.Builder().mid("m1").mtitle("${request.mquery}/${request.mchat_type}").build()))
                .mhas_more(false)
                .build().encode()
        }
    }

    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.UNIVERSAL_SEARCH)

    private fun open(): MessageSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageSearchActivity::class.java).putExtra("query", "budget")
        val activity = Robolectric.buildActivity(MessageSearchActivity::class.java, intent).setup().get()
        waitUntil { activity.resultTitles == listOf("budget/null") }
        return activity
    }

    @Test
    fun filterBarChatTypeSearchesGroupChatsOnly() {
        val activity = open()
        val viewModel = activity.filterComponent.viewModel
        viewModel.chatTypeSelect(viewModel.filtersHolder.chatTypeFilter(), ChatType.GROUP_CHAT)
        waitUntil { activity.resultTitles == listOf("budget/2") }
    }

    @Test
    fun capsuleChatTypeSearchesP2pChatsOnly() {
        val activity = open()
        val helper = activity.capsuleHelper
        val capsule = helper.messageFilterStrings.messageFilters.filterIsInstance<ChatTypeFilter>().single()
        helper.onChatTypeSelected(capsule, ChatType.P2P_CHAT)
        waitUntil { activity.resultTitles == listOf("budget/1") }
        assertEquals(ChatType.P2P_CHAT, capsule.getChatType())
    }
}
