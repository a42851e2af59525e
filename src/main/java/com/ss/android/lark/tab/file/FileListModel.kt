/*
 * Runs file and message searches scoped to one chat and feeds the results into a shared view
 * model. Observers registered in onCreate watch three boolean flags on the view model; each one
 * starts a recommend, search or load-more request and then resets its flag. All requests reuse one
 * lazily built SearchContext, and each call overwrites its query before sending, with a fresh
 * request id per call. Responses go through callbacks that drop mismatched ids and post lists, the
 * has-more state or errors back to the view model.
 */
package com.ss.android.lark.tab.file

import androidx.lifecycle.Observer

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.util.ChatTabFgUtil
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.dto.info.SearchMessageInfo
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.service.compatible.SearchService
import com.ss.android.lark.tangram.base.util.RequestIdFactory

import kotlin.LazyThreadSafetyMode
import kotlin.collections.mutableListOf

class FileListModel(
    val viewModel: SearchResultViewModel,
    val chatId: String
) : Widget() {

    /**
     * Built once on first use; SYNCHRONIZED ensures concurrent first access creates a single
     * instance.
     */
    private val searchLifeCycleObserver: SearchService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppComponents.getInstance().searchModule.getSearchService()
    }

    private val searchContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The scene type comes from a feature check read once, when the context is first built, so
        // later changes to that check do not affect this instance.
        SearchContext().also { context ->
            context.setSceneType(if (ChatTabFgUtil.isMessageFileSearchEnabled()) Scene.Type.SEARCH_MESSAGE_FILE else Scene.Type.SEARCH_MESSAGES)
            context.setSecondarySceneType(Scene.Type.SEARCH_FILE_AND_FOLDER)
            context.setChatId(chatId)
            context.setChatIds(mutableListOf(chatId))
        }
    }

    private val searchCallback by lazy { SearchCallback(this) }
    private val loadMoreCallback by lazy { LoadMoreCallback(this) }

    /**
     * Written by loadSearchResults and read when responses arrive, so volatile makes the newest id
     * visible to the callback's thread.
     */
    @Volatile
    private var latestSearchRequestId: String? = null

    companion object {
        private const val EMPTY_STR = ""
    }

    fun refresh() {
        loadRecommend()
    }

    fun loadRecommend() {
        val requestId = RequestIdFactory.newRequestId()
        // Recommend requests use an empty query and leave latestSearchRequestId untouched, so they
        // never cause an in-flight search response to be dropped.
        searchLifeCycleObserver.search(requestId, buildSearchContext(), RecommendCallback(requestId, this))
    }

    fun loadSearchResults() {
        // No request is sent while the search key is null.
        viewModel.searchKeyLiveData.value?.let { searchKey ->
            val requestId = RequestIdFactory.newRequestId()
            // Stored before sending so that any older search response arriving later fails the
            // latest-id check.
            latestSearchRequestId = requestId
            val builder = buildSearchContext(searchKey)
            searchLifeCycleObserver.search(
                requestId,
                builder,
                RequestIdFilterCallback(requestId, searchCallback)
            )
        }
    }

    fun loadMoreResults() {
        viewModel.searchKeyLiveData.value?.let { searchKey ->
            val requestId = RequestIdFactory.newRequestId()
            // Load-more ids are not recorded, so each load-more response is checked only against
            // its own id.
            searchLifeCycleObserver.loadMore(
                requestId,
                buildSearchContext(searchKey),
                RequestIdFilterCallback(requestId, loadMoreCallback)
            )
        }
    }

    override fun isInitRequired(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.loadRecommendFlag.observe(this, Observer<Boolean> {
            if (it) {
                loadRecommend()
                // Setting the flag back to false means the next true triggers again; false values
                // are ignored by the check above.
                viewModel.loadRecommendFlag.postValue(false)
            }
        })
        viewModel.loadSearchFlag.observe(this, Observer<Boolean> {
            if (it) {
                loadSearchResults()
                viewModel.loadSearchFlag.postValue(false)
            }
        })
        viewModel.loadMoreFlag.observe(this, Observer<Boolean> {
            if (it) {
                loadMoreResults()
                viewModel.loadMoreFlag.postValue(false)
            }
        })
    }

    @Suppress("SameParameterValue")
    private fun buildSearchContext(query: String = EMPTY_STR): SearchContext {
        // Mutates and returns the shared context, so every request carries the query set here and
        // all of them hold the same object.
        return searchContext.apply {
            setQuery(query)
        }
    }

    /** Forwards only responses that belong to the request this callback was created for. */
    inner class RequestIdFilterCallback(
        private val requestId: String,
        private val callback: IGetDataCallback<SearchResponse>
    ) : IGetDataCallback<SearchResponse> {

        override fun onSuccess(data: SearchResponse) {
            if (requestId != data.requestId) return
            // Only plain search responses get this extra check. For example, if search A is sent,
            // then search B stores its id, and A's response arrives afterwards, A is discarded.
            // Load-more responses skip the check.
            if (callback === searchCallback && requestId != latestSearchRequestId) return
            callback.onSuccess(data)
        }

        override fun onError(err: ErrorResult) {
            // Errors are forwarded without any id check, so an outdated request's error still
            // reaches the view model.
            callback.onError(err)
        }
    }

    class SearchCallback(private val model: FileListModel) :
        IGetDataCallback<SearchResponse> {
        override fun onSuccess(data: SearchResponse) {
            model.viewModel.canLoadMore = data.isHasMore

            // Keeps only SearchMessageInfo entries and replaces the whole search list rather than
            // appending.
            model.viewModel.searchListLiveData.postValue(data.infoList.filterIsInstance<SearchMessageInfo>())
        }

        override fun onError(err: ErrorResult) {
            model.viewModel.errorLiveData.postValue(err)
        }

    }

    class RecommendCallback(private val requestId: String, private val model: FileListModel) : IGetDataCallback<SearchResponse> {
        override fun onSuccess(data: SearchResponse) {
            // Same id guard as the filter wrapper; recommend requests are not wrapped, so the
            // check lives here.
            if (requestId != data.requestId) return
            model.viewModel.recommendListLiveData.postValue(data.infoList.filterIsInstance<SearchMessageInfo>())
            model.viewModel.canLoadMore = data.isHasMore
        }

        override fun onError(err: ErrorResult) {
            model.viewModel.errorLiveData.postValue(err)
        }
    }

    class LoadMoreCallback(private val model: FileListModel) : IGetDataCallback<SearchResponse> {

        override fun onSuccess(data: SearchResponse) {
            model.viewModel.canLoadMore = data.isHasMore

            val list = mutableListOf<SearchMessageInfo>()
            //Request Success Update Local result
            data.query.let {
                // A null or empty query marks a recommend page. For example, 20 existing recommend
                // items plus a 10-item page posts 30 items to the recommend list; otherwise the
                // page is appended to the search list instead.
                if (it.isNullOrEmpty()) {
                    val originRecommendList = model.viewModel.recommendListLiveData.value ?: emptyList()
                    list.addAll(originRecommendList)
                    list.addAll(data.infoList.filterIsInstance<SearchMessageInfo>())
                    model.viewModel.recommendListLiveData.postValue(list)
                } else {
                    val originSearchList = model.viewModel.searchListLiveData.value ?: emptyList()
                    list.addAll(originSearchList)
                    list.addAll(data.infoList.filterIsInstance<SearchMessageInfo>())
                    model.viewModel.searchListLiveData.postValue(list)
                }
            }
        }

        override fun onError(err: ErrorResult) {
            model.viewModel.errorLiveData.postValue(err)
        }

    }

}
