/*
 * Runs a document search from a query box, a row of filter buttons and a results text view. Each
 * button builds a CommonFilterConsumer with one change to docFilter or openFilter, then commits it
 * with a refresh callback over fragment. The fragment was built with search() as its callback.
 * search() copies the query and both filters into a new SearchContext and sends it, and a sequence
 * number lets only the newest reply reach the screen. The titles of that reply are kept in
 * resultTitles and shown one per line.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Doc
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.ApplyContentTypeFilter
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.ApplySortTypeFilter
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.DocSearchFilterFragment
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.RefreshOnTypeFilterChange
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.RefreshOnTypeFilterChangeAlt
import com.ss.android.lark.search.redesign.fragment.impl.doc.filter.ToggleDocTypeFilter
import com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter.ResetFilterData
import com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter.ToggleTypeSelectionLambda
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.service.compatible.SearchService

/**
 * The doc search page: a query, the doc filters (kind, order, title only) and an open-search
 * filter (approvals), each a button. A filter change goes through the filter callbacks and
 * searches again; the results' titles are listed. The "query" extra starts a search.
 */
class DocSearchActivity : FragmentActivity() {
    private val searchService = SearchService()
    /**
     * The lambda runs search(), so each callback from the fragment searches with the current
     * filters.
     */
    val fragment = DocSearchFilterFragment { search() }
    val docFilter = DocSearchFilter()
    val openFilter = OpenSearchFilter("open/approval", "Approvals", listOf(Triple(1, "approval", "Approvals")))
    private val docTypeOption = TypeSelectData(Doc.Type.DOC.value)
    private val approvalOption = TypeSelectData(1)
    private lateinit var queryView: EditText
    private lateinit var resultView: TextView
    /**
     * Counts requests, and only the reply whose id carries the current count is shown.
     */
    private var requestSeq = 0
    var resultTitles: List<String> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_doc_page)
        queryView = findViewById(R.id.search_query)
        resultView = findViewById(R.id.search_results)
        val filters = findViewById<LinearLayout>(R.id.search_filters)
        addButton(filters, "Docs") { toggleDocType() }
        addButton(filters, "Recently updated") { sortByUpdateTime() }
        addButton(filters, "Title only") { titleOnly() }
        addButton(filters, "Approvals") { toggleApprovals() }
        addButton(filters, "Reset") { resetOpenFilter() }
        // Without the extra, no search runs here.
        intent.getStringExtra("query")?.let {
            queryView.setText(it)
            search()
        }
    }

    private fun addButton(row: LinearLayout, text: String, onClick: () -> Unit) {
        row.addView(TextView(this).apply {
            this.text = text
            // This is 8 dp in pixels on the sides and half that above and below. At density 3.0
            // that gives 24 px and 12 px.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener { onClick() }
        })
    }

    fun toggleDocType() {
        // The consumer runs the toggle on docFilter, then notifies, then passes itself to
        // RefreshOnTypeFilterChange(fragment).
        CommonFilterConsumer().add(docFilter, null, ToggleDocTypeFilter(docTypeOption, docFilter))
            .commit(callback = RefreshOnTypeFilterChange(fragment))
    }

    fun sortByUpdateTime() {
        // Takes the same path, but with RefreshOnTypeFilterChangeAlt as the callback.
        CommonFilterConsumer().add(docFilter, null, ApplySortTypeFilter(SearchContext.DocSearchSortType.UPDATE_TIME))
            .commit(callback = RefreshOnTypeFilterChangeAlt(fragment))
    }

    fun titleOnly() {
        CommonFilterConsumer().add(docFilter, null, ApplyContentTypeFilter(SearchContext.DocSearchContentType.TITLE))
            .commit(callback = RefreshOnTypeFilterChange(fragment))
    }

    fun toggleApprovals() {
        // The open filter's approval option goes through the same consumer path.
        CommonFilterConsumer().add(openFilter, null, ToggleTypeSelectionLambda(openFilter, approvalOption))
            .commit(callback = RefreshOnTypeFilterChange(fragment))
    }

    fun resetOpenFilter() {
        CommonFilterConsumer().add(openFilter, null, ResetFilterData(openFilter))
            .commit(callback = RefreshOnTypeFilterChange(fragment))
    }

    private fun search() {
        val context = SearchContext().apply {
            setQuery(queryView.text.toString())
            setSceneType(Scene.Type.SEARCH_SPACE)
        }
        // Each filter is given the same context after the query and scene are set.
        docFilter.applyTo(context)
        openFilter.applyTo(context)
        // The count is incremented before use, so the first request is doc_search_1 and each later
        // one gets a higher number.
        val requestId = "doc_search_${++requestSeq}"
        searchService.search(requestId, context, object : IGetDataCallback<SearchResponse> {
            override fun onSuccess(data: SearchResponse) {
                UICallbackExecutor.execute {
                    // If a second search started in the meantime, requestSeq is 2 and the reply to
                    // doc_search_1 is dropped here.
                    if (requestId != "doc_search_$requestSeq") return@execute
                    // A null title becomes an empty line, which keeps one line per result.
                    resultTitles = data.infoList.map { it.title ?: "" }
                    // An empty list shows the no-result string instead of a blank view.
                    resultView.text = if (resultTitles.isEmpty()) getString(R.string.Lark_Legacy_SearchNoResult)
                    else resultTitles.joinToString("\n")
                }
            }

            override fun onError(err: ErrorResult) {
                UICallbackExecutor.execute {
                    if (requestId != "doc_search_$requestSeq") return@execute
                    // Prefers the display message and falls back to the error's message.
                    resultView.text = err.displayMsg ?: err.message
                }
            }
        })
    }
}
