/*
 * Exercises the workspace's base tab end to end. The tab item keyed bitable from
 * PluginServiceLoader creates a BitableTabFragment, which is added to a bare FragmentActivity.
 * serve() registers a SEND_HTTP handler that records every request URI and answers by path from
 * the test's mutable fields. defaultTab picks the recommend feed or the mine page, recommendFails
 * makes that many recommend calls fail, and recentBody sets the recent list. Tests wait with
 * waitUntil on child fragments, adapter counts and visibility, then check query parameters,
 * started activity data and AppLog lines captured by ShadowLog. stop() unregisters the handler
 * after each test.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendFragment
import com.bytedance.ee.bear.lark.biz.bitable.tabchoose.BitableTabCache
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.component.universe_design.emptystate.UDEmptyState
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The base tab of the workspace, as the tab registry gives it: the server's tab choice, then the
 * recommendation feed through the server stand-in; an item opens its page; a failed first load
 * offers a retry that loads the feed.
 */
@RunWith(RobolectricTestRunner::class)
class BitableHomeJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The handler fills this list while the test reads it, so both sides lock on it.
     */
    private val requests = mutableListOf<Uri>()
    /**
     * The counter drops on every recommend call. With 1, the first call fails (1 > 0, then 0) and
     * every later call succeeds.
     */
    private var recommendFails = 0
    /**
     * This is read on each tab request. openMinePage sets it to mine before calling serve().
     */
    private var defaultTab = "recommend"
    /**
     * By default the recent list is empty, which the empty-state test relies on.
     */
    private var recentBody = """{"code":0,"data":{"documents":[]}}"""

    init {
        awaitSdkInit()
    }

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    private fun serve() {
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val uri = Uri.parse(SendHttpRequest.ADAPTER.decode(bytes).url)
            synchronized(requests) { requests.add(uri) }
            val body = when (uri.path) {
                "/space/api/bitable/homepage/tab/" -> """{"code":0,"data":{"tab":{"default":"$defaultTab","expireTime":${System.currentTimeMillis() / 1000 + 3600}}}}"""
                "/space/api/bitable/homepage/recommend/" -> if (recommendFails-- > 0) """{"code":500,"msg":"busy"}""" else
                    """{"code":0,"requestId":"r1","data":{"hasMore":true,"changeExtra":"c1","contents":[
                    {"contentId":"b1","title":"Sales pipeline","contentUrl":"https://example.com/base/b1","coverUrl":"https://example.com/c1.png","coverInfo":{"width":3,"height":4},"owner":{"ownerName":"Ann"},"heat":12345},
                    {"contentId":"b2","title":"Hiring tracker","contentUrl":"https://example.com/base/b2","coverUrl":"https://example.com/c2.png","coverInfo":{"width":4,"height":3},"owner":{"ownerName":"Bo"},"heat":999}]}}"""
                "/space/api/explorer/recent/list/" -> recentBody
                "/space/api/explorer/pin/list/", "/space/api/explorer/star/list/" -> """{"code":0,"data":{"total":3,"documents":[
                    {"token":"b1","type":8,"name":"Sales pipeline"},{"token":"d1","type":22,"name":"Notes"},{"token":"b3","type":8,"name":"Budget"}]}}"""
                else -> """{"code":0,"data":{}}"""
            }
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
    }

    private fun openBaseTab(): BitableTabFragment {
        // first throws if no loaded tab item has the key bitable.
        val item = PluginServiceLoader.loadAll(TabItem::class.java).asSequence().first { it.tabKey() == "bitable" }
        val page = item.pageConfig().createPage() as BitableTabFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the page synchronously, before the test looks at its child fragments.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /**
     * Only laid-out children count, and rows without a tv_title view are dropped by mapNotNull.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    @Test
    fun baseTabShowsTheRecommendedBasesAndOpensOne() {
        serve()
        val home = openBaseTab()
        waitUntil { home.childFragmentManager.fragments.any { it is BitableRecommendFragment } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<BitableRecommendFragment>().single()
        // An itemCount of 3 is the two contents plus one more row. The wait also requires that the
        // waterfall uses this adapter and that two titled rows are laid out.
        waitUntil { feed.adapter.itemCount == 3 && feed.rvWaterfall.adapter === feed.adapter && titles(feed.rvWaterfall).size == 2 }
        assertEquals(listOf("Sales pipeline", "Hiring tracker"), titles(feed.rvWaterfall))
        // read counts in thousands for English
        val counts = (0 until 2).map { feed.rvWaterfall.getChildAt(it).findViewById<TextView>(R.id.tv_read_count).text.toString() }
        // 12345 is shown as 12.3k, while 999 is under a thousand and stays as it is.
        assertEquals(listOf("12.3k", "999"), counts)
        // the server chose the recommend tab, which is kept for the next start
        waitUntil { BitableTabCache.instance.read()?.tab?.default == "recommend" }
        // The first recommend request asks for 12 items with refresh set to 0.
        val feedRequest = synchronized(requests) { requests.first { it.path == "/space/api/bitable/homepage/recommend/" } }
        assertEquals("12", feedRequest.getQueryParameter("size"))
        assertEquals("0", feedRequest.getQueryParameter("refresh"))

        // Clicking the first row starts an activity whose data is b1's content URL, with
        // ccm_open_type and from both set to homepage_feed.
        feed.rvWaterfall.getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("https://example.com/base/b1?ccm_open_type=homepage_feed&from=homepage_feed", opened.dataString)
    }

    @Test
    fun aFailedFirstLoadOffersARetryThatLoadsTheFeed() {
        // With one failure, the first feed load fails and the retry succeeds.
        recommendFails = 1
        serve()
        val home = openBaseTab()
        waitUntil { home.childFragmentManager.fragments.any { it is BitableRecommendFragment } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<BitableRecommendFragment>().single()
        val error = feed.requireView().findViewById<UDEmptyState>(R.id.error_view)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Couldn't load. Tap to retry.", error.getDesc().toString())
        // While the error shows, the refresh layout is gone. After the retry the two swap back.
        assertTrue(feed.refreshLayout.visibility == View.GONE)

        error.performClick()
        waitUntil { feed.adapter.itemCount == 3 }
        waitUntil { error.visibility == View.GONE && feed.refreshLayout.visibility == View.VISIBLE }
    }

    @Test
    fun aFailedLoadMoreKeepsThePageToLoadNext() {
        serve()
        val home = openBaseTab()
        waitUntil { home.childFragmentManager.fragments.any { it is BitableRecommendFragment } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<BitableRecommendFragment>().single()
        waitUntil { feed.adapter.itemCount == 3 }
        // This gives the change_extra of every recommend request, in order. The first load sends
        // an empty cursor.
        fun cursors() = synchronized(requests) { requests.filter { it.path == "/space/api/bitable/homepage/recommend/" }.map { it.getQueryParameter("change_extra") } }
        recommendFails = 1
        // The second recommend call fails. Waiting until isLoadingMore clears makes sure the
        // failure has been handled before the next try.
        feed.viewModel.loadMore()
        waitUntil { cursors().size == 2 && !feed.viewModel.isLoadingMore.get() }
        // the next try asks again for the page after the one shown
        feed.viewModel.loadMore()
        waitUntil { cursors().size == 3 }
        // c1 is the first page's changeExtra, and it is sent again after the failed load.
        assertEquals(listOf("", "c1", "c1"), cursors())
    }

    @Test
    fun aLoadedMorePageTellsTheListOfEachNewBase() {
        serve()
        val home = openBaseTab()
        waitUntil { home.childFragmentManager.fragments.any { it is BitableRecommendFragment } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<BitableRecommendFragment>().single()
        waitUntil { feed.adapter.itemCount == 3 }
        val inserted = mutableListOf<Pair<Int, Int>>()
        // Only insertions are recorded. A whole-list notifyDataSetChanged would not call
        // onItemRangeInserted and would leave the list empty.
        feed.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })

        feed.viewModel.loadMore()
        // Five rows are the four bases plus the one extra row.
        waitUntil { feed.adapter.itemCount == 5 }
        // the page's two bases go in after the first two, before the footer
        assertEquals(listOf(2 to 2), inserted)
    }

    @Test
    fun aBaseRefreshedWhileShownReportsItsShowOnceWhenItLeaves() {
        serve()
        val home = openBaseTab()
        waitUntil { home.childFragmentManager.fragments.any { it is BitableRecommendFragment } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<BitableRecommendFragment>().single()
        waitUntil { feed.adapter.itemCount == 3 && feed.rvWaterfall.adapter === feed.adapter && titles(feed.rvWaterfall).size == 2 }
        // the first base changes while its row is on screen, so the row is bound again in place
        feed.adapter.notifyItemChanged(0)
        // The rebind gets 100 ms of main-looper time before the row is removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        // Clearing first means the count covers only logs written by the removal.
        ShadowLog.clear()
        (feed.rvWaterfall.parent as ViewGroup).removeView(feed.rvWaterfall)
        val shows = ShadowLog.getLogsForTag("AppLog").map { it.msg }
            .filter { it.contains("ccm_bitable_homepage_recommend_item_show") && it.contains("\"content_id\":\"b1\"") }
        assertEquals(1, shows.size)
    }

    private fun openMinePage(): BitableHomeFragment {
        // The field is set before serve(), so the tab request answers mine.
        defaultTab = "mine"
        serve()
        val tab = openBaseTab()
        // The wait is until the home fragment is resumed, not merely added.
        waitUntil { tab.childFragmentManager.fragments.any { it is BitableHomeFragment && it.isResumed } }
        return tab.childFragmentManager.fragments.filterIsInstance<BitableHomeFragment>().single()
    }

    @Test
    fun minePageListsTheRecentBasesAndOpensOne() {
        // Two documents of type 8, each with an owner name.
        recentBody = """{"code":0,"data":{"documents":[
            {"token":"b1","type":8,"name":"Sales pipeline","owner_name":"Ann"},{"token":"b2","type":8,"name":"Hiring tracker","owner_name":"Bo"}]}}"""
        val home = openMinePage()
        // the home's one tab: the recent bases, asked of the server by last opened, bases only
        val recent = home.childFragmentManager.fragments.filterIsInstance<BitableRecentFragment>().single()
        val list = recent.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Sales pipeline", "Hiring tracker"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.list_item_title).text.toString() })
        // single requires exactly one recent request that carries filter_type.
        val request = synchronized(requests) { requests.single { it.path == "/space/api/explorer/recent/list/" && it.getQueryParameter("filter_type") != null } }
        // The recent request sends filter_type 8 and rank 0.
        assertEquals(listOf("8", "0"), listOf(request.getQueryParameter("filter_type"), request.getQueryParameter("rank")))

        ShadowLog.clear()
        list.getChildAt(1).performClick()
        // The click opens the second base's page with a from parameter. The AppLog click line
        // names base_hp_workbench_recent and file id b2.
        assertEquals("https://localhost/bitable/b2?from=lark_workspace_bitable_landing", shadowOf(app).nextStartedActivity.dataString)
        val click = ShadowLog.getLogsForTag("AppLog").map { it.msg }.single { it.contains("ccm_bitable_workspace_landing_page_click") }
        assertTrue(click, click.contains("base_hp_workbench_recent") && click.contains("\"file_id\":\"b2\""))
    }

    @Test
    fun anEmptyRecentListOffersTheTemplateCenter() {
        val home = openMinePage()
        val recent = home.childFragmentManager.fragments.filterIsInstance<BitableRecentFragment>().single()
        val state = recent.requireView().findViewById<TextView>(R.id.list_state)
        // With recentBody's empty list, the state view shows the create prompt.
        waitUntil { state.visibility == View.VISIBLE && state.text.toString() == "No recent bases. Tap to create one." }
        ShadowLog.clear()
        state.performClick()
        // RouteService logs that no page exists for the template route, and the logged line
        // carries template_source.
        assertTrue(ShadowLog.getLogsForTag("RouteService").any { it.msg.startsWith("no page for /list/template4/activity") && it.msg.contains("template_source") })
    }

    /** No page of the first commit shows these two; they are hosted in the home they read. */
    @Test
    fun theHomesPinnedAndFavouriteListsShowOnlyBases() {
        val home = openMinePage()
        // This collects what both hosted lists tell their shared listener.
        val told = mutableListOf<String>()
        val host = object : com.bytedance.ee.bear.list.list.ListItem.DocumentListCallback {
            override fun onDocumentUpdate(document: com.bytedance.ee.bear.list.dto.Document?, isCacheData: Boolean) { told.add("update ${document?.token}") }
            override fun onDocumentChanged(document: com.bytedance.ee.bear.list.dto.Document?, all: Boolean) { told.add("changed ${document?.token} $all") }
        }
        val pinned = BitableLandingFragment().apply { setListener(host) }
        val favourites = BitableFavoritesFragment().apply { setListener(host) }
        // Both lists go into the home's header container in one commitNow.
        home.childFragmentManager.beginTransaction().add(R.id.home_page_headers, pinned).add(R.id.home_page_headers, favourites).commitNow()
        fun titles(page: androidx.fragment.app.Fragment) = page.requireView().findViewById<RecyclerView>(R.id.list_recycler).let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.list_item_title).text.toString() } }
        waitUntil { titles(pinned).size == 2 && titles(favourites).size == 2 }
        // d1, of type 22, is left out of both lists although the server sent it.
        assertEquals(listOf("Sales pipeline", "Budget"), titles(pinned))
        assertEquals(listOf("Sales pipeline", "Budget"), titles(favourites))
        // the pinned header counts the bases, not the server's total
        assertEquals("Quick access (2)", pinned.requireView().findViewById<TextView>(R.id.pin_header).text.toString())
        val star = synchronized(requests) { requests.single { it.path == "/space/api/explorer/star/list/" } }
        // The star request asks for 15 items with filter_type 8.
        assertEquals(listOf("15", "8"), listOf(star.getQueryParameter("length"), star.getQueryParameter("filter_type")))
        // the host hears of each pinned document and of the favourites' reload (the two loads race)
        assertEquals(listOf("changed null true", "update b1", "update b3", "update d1"), told.sorted())

        ShadowLog.clear()
        pinned.requireView().findViewById<RecyclerView>(R.id.list_recycler).getChildAt(1).performClick()
        // The second pinned row is b3. Its click logs a file list click tagged
        // base_hp_larktab_quickaccess.
        assertEquals("https://localhost/bitable/b3", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(ShadowLog.getLogsForTag("AppLog").single { it.msg.contains("ccm_base_homepage_filelist_click") }.msg.contains("base_hp_larktab_quickaccess"))
    }
}
