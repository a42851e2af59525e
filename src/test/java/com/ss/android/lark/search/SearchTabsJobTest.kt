package com.ss.android.lark.search

import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.searches.SearchTabName
import com.ss.android.lark.pb.usearch.PullAvailableSearchTabsResponse
import com.ss.android.lark.pb.usearch.PullUserSearchTabsResponse
import com.ss.android.lark.pb.usearch.PutUserSearchTabsRequest
import com.ss.android.lark.pb.usearch.PutUserSearchTabsResponse
import com.ss.android.lark.pb.usearch.SearchTab
import com.ss.android.lark.search.service.tab.SearchTabsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search tabs page: the user's tabs from the server or the defaults, and adding a tab. */
@RunWith(RobolectricTestRunner::class)
class SearchTabsJobTest {
    private var saved = listOf(openTab("Approvals", "a1"))

    private fun openTab(label: String, appId: String) =
        SearchTab.Builder().mtype(SearchTabName.OPEN_SEARCH_TAB).mlabel(label).mapp_id(appId).build()

    @After
    fun stop() = listOf(Command.PULL_USER_SEARCH_TABS, Command.PULL_AVAILABLE_SEARCH_TABS, Command.PUT_USER_SEARCH_TABS)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun serverTabsFollowTopResultsAndAnAddedTabIsPut() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.PULL_USER_SEARCH_TABS) { PullUserSearchTabsResponse.Builder().msearch_tabs(saved).build().encode() }
        sdk.registerHandler(Command.PULL_AVAILABLE_SEARCH_TABS) {
            PullAvailableSearchTabsResponse.Builder().msearch_tabs(listOf(openTab("Approvals", "a1"), openTab("Tasks", "t1"))).build().encode()
        }
        sdk.registerHandler(Command.PUT_USER_SEARCH_TABS) { bytes ->
            saved = PutUserSearchTabsRequest.ADAPTER.decode(bytes).tabs
            PutUserSearchTabsResponse.Builder().build().encode()
        }
        val page = Robolectric.buildActivity(SearchTabsActivity::class.java).setup().get()
        waitUntil { page.userTabs.isNotEmpty() && page.availableTabs.size == 2 }
        assertEquals(listOf("Top results", "Approvals"), page.userTabs.take(2).map { it.name })

        page.addTab(page.availableTabs.single { it.name == "Tasks" })
        waitUntil { page.userTabs.any { it.name == "Tasks" } }
        assertEquals(listOf("a1", "t1"), saved.map { it.mapp_id })
        assertEquals(listOf("Top results", "Approvals", "Tasks"), page.userTabs.take(3).map { it.name })
    }

    @Test
    fun withoutTheServerTheDefaultTabsShow() {
        val page = Robolectric.buildActivity(SearchTabsActivity::class.java).setup().get()
        waitUntil { page.userTabs.isNotEmpty() }
        assertEquals("Top results", page.userTabs.first().name)
        assertTrue(page.userTabs.none { it.appId != null })
    }
}
