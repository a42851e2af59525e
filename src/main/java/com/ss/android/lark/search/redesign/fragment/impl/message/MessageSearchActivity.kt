/*
 * Runs message searches from a query box through two routes: the filter bar's view model fills the
 * context in searchByFilter, and the capsule row's filters fill it in refresh. Both start from a
 * fresh SearchContext holding the query text and pass it to search. search numbers each request
 * and shows only the newest answer's titles or error. Capsules are text views tagged with their
 * filter, so updateFilter can find and relabel them. Activity results go to the filter bar and
 * then to the current capsule.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.usearch.SearchTabName
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.capsule.CapsuleHost
import com.ss.android.lark.search.redesign.capsule.helper.CapsuleFilterManager
import com.ss.android.lark.search.redesign.capsule.helper.SearchCapsuleFilterHelper
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter
import com.ss.android.lark.search.redesign.filter.MatchFilter
import com.ss.android.lark.search.redesign.filter.MessageTypeFilter
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter
import com.ss.android.lark.search.redesign.fragment.SearchCenterManager
import com.ss.android.lark.search.redesign.fragment.impl.message.filter.MessageFilterComponent
import com.ss.android.lark.search.redesign.fragment.impl.message.filter.MessageFilterViewModel
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchService
import com.ss.android.lark.searchcommon.dto.Scene

/**
 * The message search page: a query, the filter bar (MessageFilterComponent with its view model),
 * and the capsules of the message tab (SearchCapsuleFilterHelper) under it. Changing a filter or a
 * capsule searches again; the results' titles are listed. The "query" extra starts a search.
 */
class MessageSearchActivity : FragmentActivity(), SearchCenterManager, CapsuleHost, CapsuleFilterManager {
    private val searchService = SearchService()
    lateinit var filterComponent: MessageFilterComponent
        private set
    lateinit var capsuleHelper: SearchCapsuleFilterHelper
        private set
    private lateinit var queryView: EditText
    private lateinit var resultView: TextView
    private lateinit var capsuleRow: LinearLayout
    /**
     * Set by setCurrentFilter and cleared by removeFilter only for the same instance;
     * onActivityResult forwards results to the capsule helper only while this is set.
     */
    private var currentCapsule: SearchFilterData? = null
    /**
     * Raised once per search; answers are matched against its latest value, so only the newest
     * request updates the screen.
     */
    private var requestSeq = 0
    /** The titles of the last answer, in order. */
    var resultTitles: List<String> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_message_page)
        queryView = findViewById(R.id.search_query)
        resultView = findViewById(R.id.search_results)
        capsuleRow = findViewById(R.id.search_capsules)
        // The view, view model and owner are assigned inside apply, so they are in place before
        // setupComponent runs.
        filterComponent = MessageFilterComponent(this).apply {
            view = window.decorView
            viewModel = MessageFilterViewModel(this@MessageSearchActivity)
            owner = this@MessageSearchActivity
            setupComponent()
        }
        capsuleHelper = SearchCapsuleFilterHelper(this, this)
        capsuleHelper.buildCapsuleDataInfos(SearchTabName.MESSAGE_TAB).forEach { info ->
            val filter = info.filterData ?: return@forEach
            val capsule = TextView(this).apply {
                text = filter.getDisplayName() ?: filter.getTitle()
                tag = filter
                // Eight density-independent pixels in pixels: at density 2.0, pad is 16, giving 16
                // px left and right and 8 px top and bottom.
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { capsuleHelper.applyFilter(filter) }
            }
            capsuleRow.addView(capsule)
        }
        // Only the keyboard's search action starts a search and is reported as handled; other
        // actions return false and get the default handling.
        queryView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByFilter(true)
                true
            } else {
                false
            }
        }
        // A query passed in the extra is searched at once through the filter bar route.
        intent.getStringExtra(EXTRA_QUERY)?.let {
            queryView.setText(it)
            searchByFilter(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        filterComponent.onActivityResult2(requestCode, resultCode, data)
        currentCapsule?.let { capsuleHelper.onActivityResult(requestCode, resultCode, data, it) }
    }

    override fun getContext(): Context = this

    override fun getActivity(): FragmentActivity = this

    /**
     * Both pickers only log the request; nothing is opened and no result comes back.
     */
    override fun openChatPicker(chatIds: MutableList<String>, requestCode: Int) {
        Log.i(TAG, "chat picker asked for, $chatIds picked, request $requestCode")
    }

    override fun openChatterPicker(chatterIds: MutableList<String>, requestCode: Int, selected: List<SearchBaseInfo>) {
        Log.i(TAG, "chatter picker asked for, $chatterIds picked, request $requestCode")
    }

    /** Searches the query with the filter bar's filters. */
    override fun searchByFilter(filterUsable: Boolean) {
        // filterUsable is not read; the filter bar's view model writes its filters into the new
        // context.
        val context = newContext()
        filterComponent.viewModel.setFilterParams(context)
        search(context)
    }

    override fun chatterDataSource(): SearchCenterManager.ChatterDataSource = pickLoader

    /** Searches the query with the capsules' filters. */
    override fun refresh() {
        val context = newContext()
        val holder = capsuleHelper.messageFilterStrings
        // Filters of types the when does not list are skipped.
        holder.messageFilters.forEach { filter ->
            when (filter) {
                is TimeRangeFilter -> context.updateTimeRange(filter.getTimeRange())
                is ChatTypeFilter -> context.updateChatType(filter.getChatType())
                is MessageTypeFilter -> context.updateMessageType(filter.getSceneType())
                is AttachmentTypeFilter -> context.messageAttachmentTypes().addAll(filter.getAttachmentTypes())
                is MatchFilter -> {
                    context.updateOnlyBots(filter.getIsOnlyBot())
                    // Null or empty queries are dropped; any other is added as one at-user id, so
                    // "" adds nothing and "u1" adds "u1".
                    filter.getQuery()?.takeIf { it.isNotEmpty() }?.let { context.atUserIds().add(it) }
                }
            }
        }
        search(context)
    }

    override fun updateCapsules(ids: List<String>, type: Int, selected: List<SearchBaseInfo>?) {
        // Only logs; the capsule views change through updateFilter.
        Log.i(TAG, "capsule $type holds $ids")
    }

    /** Shows the capsule's new name. */
    override fun updateFilter(filter: SearchFilterData) {
        // The shown code adds only TextViews to capsuleRow, so the cast holds; the reference check
        // matches only the view made for this very filter object.
        for (i in 0 until capsuleRow.childCount) {
            val view = capsuleRow.getChildAt(i) as TextView
            if (view.tag === filter) {
                view.text = filter.getDisplayName() ?: filter.getTitle()
                view.isSelected = filter.isSelected()
            }
        }
    }

    /**
     * A new dependency object on each call, delegating to pickLoader.
     */
    override fun getPickDependency(): CapsuleHost.PickDependency = object : CapsuleHost.PickDependency {
        override suspend fun getChatterPickViewData(ids: List<String>): List<BasePickViewData> = pickLoader.fetchChatterData(ids)
    }

    override fun setCurrentFilter(filter: SearchFilterData) {
        currentCapsule = filter
    }

    override fun removeFilter(filter: SearchFilterData) {
        if (currentCapsule === filter) {
            currentCapsule = null
        }
    }

    /**
     * Each id fills both of the first two constructor arguments and the third is null; ids ["a",
     * "b"] give two items in the same order.
     */
    private val pickLoader = object : SearchCenterManager.ChatterDataSource {
        /** The chatters are known here by id alone. */
        override suspend fun fetchChatterData(ids: List<String>): List<BasePickViewData> = ids.map { BasePickViewData(it, it, null) }
    }

    /**
     * Each search starts from a new context, so filters from an earlier search do not carry over.
     */
    private fun newContext() = SearchContext().apply {
        setQuery(queryView.text.toString())
        setSceneType(Scene.Type.SEARCH_MESSAGES)
    }

    private fun search(context: SearchContext) {
        val requestId = "message_search_${++requestSeq}"
        searchService.search(requestId, context, object : IGetDataCallback<SearchResponse> {
            override fun onSuccess(data: SearchResponse) {
                UICallbackExecutor.execute {
                    // Drops a stale answer: if a second search began before the first answered,
                    // requestSeq is 2, so message_search_1 no longer matches and the view is left
                    // alone.
                    if (requestId != "message_search_$requestSeq") return@execute
                    // Results without a title become empty lines, keeping one line per result.
                    resultTitles = data.infoList.map { it.title ?: "" }
                    resultView.text = if (resultTitles.isEmpty()) getString(R.string.Lark_Legacy_SearchNoResult)
                    else resultTitles.joinToString("\n")
                }
            }

            override fun onError(err: ErrorResult) {
                UICallbackExecutor.execute {
                    if (requestId != "message_search_$requestSeq") return@execute
                    // Prefers the error's display message, then its message.
                    resultView.text = err.displayMsg ?: err.message
                }
            }
        })
    }

    companion object {
        private const val TAG = "MessageSearchActivity"
        const val EXTRA_QUERY = "query"
    }
}
