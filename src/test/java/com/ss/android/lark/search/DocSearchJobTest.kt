package com.ss.android.lark.search

import android.content.Intent
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.usearch.SearchResult
import com.ss.android.lark.pb.usearch.UniversalSearchRequest
import com.ss.android.lark.pb.usearch.UniversalSearchResponse
import com.ss.android.lark.search.redesign.fragment.impl.doc.DocSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch

/** The doc search page: its doc and open-search filter callbacks narrow the server search. */
@RunWith(RobolectricTestRunner::class)
class DocSearchJobTest {
    @Before
    fun server() {
        // The result's title tells the doc types, order, content type and contents asked for.
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { bytes ->
            val r = UniversalSearchRequest.ADAPTER.decode(bytes)
            val title = "${r.mdoc_types}/${r.mdoc_sort_type}/${r.mdoc_content_type}/${r.mcontents}"
            UniversalSearchResponse.Builder().mresults(listOf(SearchResult.Builder().mid("d").mtitle(title).build())).build().encode()
        }
    }

    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.UNIVERSAL_SEARCH)

    @Test
    fun docAndOpenSearchFiltersNarrowTheSearch() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DocSearchActivity::class.java).putExtra("query", "plan")
        val page = Robolectric.buildActivity(DocSearchActivity::class.java, intent).setup().get()
        waitUntil { page.resultTitles == listOf("[]/0/0/[]") }

        page.toggleDocType()
        waitUntil { page.resultTitles == listOf("[1]/0/0/[]") }
        page.sortByUpdateTime()
        page.titleOnly()
        page.toggleApprovals()
        waitUntil { page.resultTitles == listOf("[1]/1/1/[approval]") }
        // A second toggle of the kind drops it again.
        page.toggleDocType()
        waitUntil { page.resultTitles == listOf("[]/1/1/[approval]") }
        page.resetOpenFilter()
        waitUntil { page.resultTitles == listOf("[]/1/1/[]") }
    }

    @Test
    fun aLateErrorOfAnEarlierSearchKeepsTheNewerResults() {
        // The first search (all kinds) fails, but only after the search for docs has answered.
        val gate = CountDownLatch(1)
        var failed = false
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { bytes ->
            val r = UniversalSearchRequest.ADAPTER.decode(bytes)
            if (r.mdoc_types.isEmpty()) {
                gate.await()
                failed = true
                throw ErrorResult(-1, "offline")
            }
            UniversalSearchResponse.Builder().mresults(listOf(SearchResult.Builder().mid("d").mtitle("${r.mdoc_types}").build())).build().encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), DocSearchActivity::class.java).putExtra("query", "plan")
        val page = Robolectric.buildActivity(DocSearchActivity::class.java, intent).setup().get()
        page.toggleDocType()
        waitUntil { page.resultTitles == listOf("[1]") }
        gate.countDown()
        waitUntil { failed }
        val settled = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > settled }
        assertEquals("[1]", page.findViewById<TextView>(R.id.search_results).text.toString())
    }
}
