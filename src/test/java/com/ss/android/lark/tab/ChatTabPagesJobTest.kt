/*
 * Opens the chat's tab page activity for chat "c1" on the "file" or "doc" tab and answers every
 * UNIVERSAL_SEARCH with made-up results. Each request the pages send is kept in requests, so the
 * tests can check the query, chat id, offset and scene after the page has shown the answers. The
 * Files test follows an empty first query, a typed query and one load-more; the Docs test checks
 * that a single request is sent.
 */
package com.ss.android.lark.tab

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.usearch.SearchResult
import com.ss.android.lark.pb.usearch.UniversalSearchRequest
import com.ss.android.lark.pb.usearch.UniversalSearchResponse
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.tab.file.FileListFragment
import com.ss.android.lark.tab.file.SearchResultViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The chat's Files and Docs tab pages, over the server search. */
@RunWith(RobolectricTestRunner::class)
class ChatTabPagesJobTest {
    /**
     * A thread-safe list, since the handler may add requests on another thread while the test
     * reads them.
     */
    private val requests = CopyOnWriteArrayList<UniversalSearchRequest>()

    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.UNIVERSAL_SEARCH)

    /** Answers with [count] results of [type] named after the query and the offset. */
    private fun serve(type: SearchResult.ResultType, count: Int, hasMore: Boolean) {
        // Names come from the query and the position, so with query "q" and offset 2 the two
        // results are "q2" and "q3", with files "f2.pdf" and "f3.pdf".
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { bytes ->
            val r = UniversalSearchRequest.ADAPTER.decode(bytes)
            requests.add(r)
            // A request without an offset counts as starting at 0.
            val offset = r.moffset ?: 0
            val results = (0 until count).map {
                SearchResult.Builder().mid("${r.mquery}${offset + it}").mtitle("${r.mquery}${offset + it}")
                    .mtype(type).mchat_id(r.mchat_id).mfile_name("f${offset + it}.pdf")
                    .murl("https://docs.example.com/d${offset + it}").build()
            }
            // Every answer from one serve call carries the same hasMore value.
            UniversalSearchResponse.Builder().mresults(results).mhas_more(hasMore).build().encode()
        }
    }

    /**
     * The tab extra picks which page the activity shows, and "c1" is the chat every request must
     * name.
     */
    private fun open(tab: String) = Robolectric.buildActivity(
        ChatTabPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChatTabPageActivity::class.java)
            .putExtra("key_chat_id", "c1").putExtra("tab", tab)
    ).setup().get()

    @Test
    fun filesTabRecommendsSearchesAndLoadsMore() {
        serve(SearchResult.ResultType.MESSAGE_FILE, 2, true)
        val page = open("file")
        val list = page.findViewById<RecyclerView>(R.id.rcv_search)
        waitUntil { list.adapter!!.itemCount == 2 }
        // The first request is sent before anything is typed, with an empty query for chat "c1".
        assertEquals("" to "c1", requests.first().mquery to requests.first().mchat_id)

        val fragment = page.supportFragmentManager.fragments.filterIsInstance<FileListFragment>().single()
        // Fetches the SearchResultViewModel scoped to the fragment, through which the test then
        // asks for more results.
        val model = ViewModelProvider(fragment)[SearchResultViewModel::class.java]
        page.findViewById<EditText>(R.id.et_search).setText("q")
        // Two results for the typed query must reach both the model and the list before loading
        // more.
        waitUntil { model.searchListLiveData.value?.size == 2 && list.adapter!!.itemCount == 2 }
        // Asking for more appends the next page: two shown plus two more gives four rows, and the
        // request starts at offset 2, after the rows already shown.
        model.loadMoreFlag.value = true
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals(2, requests.last().moffset)
    }

    @Test
    fun docsTabListsTheChatsDocuments() {
        serve(SearchResult.ResultType.DOC, 3, false)
        val page = open("doc")
        val view = page.docsView!!
        waitUntil { view.adapter.itemCount == 3 }
        assertEquals("c1", requests.single().mchat_id)
        // single() shows that the page sent exactly one search; its scene must be the value the
        // docs page uses.
        assertEquals(15, requests.single().mscene)
    }
}
