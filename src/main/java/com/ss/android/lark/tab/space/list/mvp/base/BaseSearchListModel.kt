/*
 * Runs a search for one chat's space list and collects the results into one list handed back to
 * the caller. loadData mints a request id, then either starts a search through a shared search
 * service with a lazily built context, or cancels that id. Replies pass through
 * SearchResponseCallback, which drops any reply whose id no longer matches requestId, parses it,
 * and hands it to a callback that switches to the UI executor. There the loading flag is updated
 * and loadMore appends the new items, while release cancels the current request and resets the
 * list and flag. Most methods first offer the call to PatchProxy and return the proxy's result
 * instead when it reports support.
 */
package com.ss.android.lark.tab.space.list.mvp.base

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.mvp.BaseModel
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.service.compatible.SearchService
import com.ss.android.lark.tab.space.list.helper.SpaceListHelper
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.entity.SpaceListResult
import com.ss.android.lark.tab.space.list.mvp.SpaceListContract
import com.ss.android.lark.tangram.base.util.RequestIdFactory

/**
 * chatId serves both as the page token and as the seed of the search context.
 */
abstract class BaseSearchListModel<T : BaseListViewData>(
    private val chatId: String,
    private val type: Int
) : BaseModel(), SpaceListContract.SpaceListModel<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141571)
        }
    }

    /**
     * Id of the most recent loadData call; handleResponse compares each reply against it, and
     * release sets it to null so no reply can match. As a public JVM field it can also be read or
     * reset from outside.
     */
    @JvmField
    var requestId: String? = null

    /**
     * Mirrors the isLoading flag of the last parsed result and is read back through isSearching;
     * starting a search does not set it to true.
     */
    private var loading = false
    /**
     * Results build up across every loadData call until release clears them; this same list
     * object, not a copy, is passed to callbacks, so later loads change what an earlier receiver
     * holds.
     */
    private val items = arrayListOf<T>()

    /**
     * Built on first use from getPageToken, that is the chat id, and reused for every search
     * afterwards; searchRemote overwrites its query each time, so it only ever carries the latest
     * query.
     */
    private val searchContextLazy: Lazy<SearchContext> = lazy {
        // As in each guarded member here, PatchProxy is asked first with this member's own id, and
        // a supported result replaces the normal value.
        val proxy =
            PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                326641
            )
        if (proxy.isSupported) {
            return@lazy proxy.result as SearchContext
        }
        getSearchContext(getPageToken())
    }
    private val searchContext: SearchContext
        get() {
            val proxy =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    326654
                )
            if (proxy.isSupported) {
                return proxy.result as SearchContext
            }
            return searchContextLazy.value
        }

    /**
     * Looked up once from the app-wide components and then shared by both search and cancel calls.
     */
    private val searchServiceLazy: Lazy<SearchService> = lazy {
        val proxy =
            PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                326642
            )
        if (proxy.isSupported) {
            return@lazy proxy.result as SearchService
        }
        AppComponents.get().searchComponent.searchService
    }
    private val searchService: SearchService
        get() {
            val proxy =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    326650
                )
            if (proxy.isSupported) {
                return proxy.result as SearchService
            }
            return searchServiceLazy.value
        }

    override fun getPageToken(): String = chatId

    override fun release() {
        val proxy =
            PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                326653
            )
        if (proxy.isSupported) {
            return
        }
        // The in-flight search is cancelled and requestId is cleared, so a late response no longer
        // matches and is dropped.
        requestId?.let { cancelSearch(it) }
        requestId = null
        items.clear()
        // Clearing the flag here means isSearching reports false right after release.
        setLoading(false)
    }

    override fun isSearching(): Boolean = loading

    override fun checkHasMore(callback: IGetDataCallback<Boolean>) {
        val proxy =
            PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 326651)
        if (proxy.isSupported) {
            return
        }
        // The check runs on the fixed pool instead of the caller's thread, and its answer is
        // delivered through a callback wrapped by callbackManager.
        CoreThreadPool.getDefault().fixedThreadPool.submit(
            object : Runnable {
                override fun run() {
                    val proxy =
                        PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            326640
                        )
                    if (proxy.isSupported) {
                        return
                    }
                    // Whether more data exists is answered only by ChatUtils.checkEnabled();
                    // neither the current items nor the query is consulted.
                    callbackManager.wrapAndAddGetDataCallback(callback)
                        .onSuccess(ChatUtils.checkEnabled())
                }
            }
        )
    }

    /**
     * Open so subclasses can react to loading changes; both the UI-executor result path and
     * release go through it.
     */
    open fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Merges a parsed page into items and reports the whole list. Example: with items [a, b] and a
     * page the helper reduces to [c], items becomes [a, b, c] and the callback gets all three; if
     * the helper returns an empty list, items stays as is but the callback still fires.
     */
    fun loadMore(result: SpaceListResult<T>, callback: IGetDataCallback<List<T>>) {
        val proxy =
            PatchProxy.proxy(
                arrayOf(result, callback), this, changeQuickRedirect,
                false, 326647
            )
        if (proxy.isSupported) {
            return
        }
        val contentVMS = SpaceListHelper.INSTANCE.collectNewItems(items, result.items)
        if (!CollectionUtils.isEmpty(contentVMS)) {
            items.addAll(contentVMS)
        }
        callback.onSuccess(items)
    }

    override fun loadData(callback: IGetDataCallback<List<T>>, cancel: Boolean, query: String?) {
        val proxy =
            PatchProxy.proxy(
                arrayOf(callback, (if (cancel) 1 else 0).toByte(), query),
                this, changeQuickRedirect, false, 326648
            )
        if (proxy.isSupported) {
            return
        }
        // Both success and error hop onto the UI executor, so along this path loading and items
        // change only there and the caller's callback runs there too.
        val resultCallback = object : IGetDataCallback<SpaceListResult<T>> {
            override fun onSuccess(result: SpaceListResult<T>) {
                val proxy =
                    PatchProxy.proxy(
                        arrayOf(result),
                        this, changeQuickRedirect, false, 326645
                    )
                if (proxy.isSupported) {
                    return
                }
                UICallbackExecutor.execute(
                    object : Runnable {
                        override fun run() {
                            val proxy =
                                PatchProxy.proxy(
                                    arrayOf(),
                                    this, changeQuickRedirect, false, 326644
                                )
                            if (proxy.isSupported) {
                                return
                            }
                            // Loading is set before the merge, so a callback that asks isSearching
                            // already sees the state of this page.
                            setLoading(result.isLoading)
                            loadMore(result, callback)
                        }
                    }
                )
            }

            override fun onError(err: ErrorResult) {
                val proxy =
                    PatchProxy.proxy(
                        arrayOf(err),
                        this, changeQuickRedirect, false, 326646
                    )
                if (proxy.isSupported) {
                    return
                }
                UICallbackExecutor.execute(
                    object : Runnable {
                        override fun run() {
                            val proxy =
                                PatchProxy.proxy(
                                    arrayOf(),
                                    this, changeQuickRedirect, false, 326643
                                )
                            if (proxy.isSupported) {
                                return
                            }
                            callback.onError(err)
                        }
                    }
                )
            }
        }
        // A fresh id on every call is what makes replies to earlier requests fail the match in
        // handleResponse.
        requestId = RequestIdFactory.newRequestId()
        val remoteCallback = SearchResponseCallback(resultCallback)
        // With cancel true, the id cancelled is the one just minted and no search is started for
        // it; since requestId now holds that id, replies from earlier searches are still
        // discarded.
        if (!cancel) {
            searchRemote(requireNotNull(requestId), remoteCallback, query)
        } else {
            cancelSearch(requireNotNull(requestId))
        }
    }

    private fun searchRemote(
        requestId: String,
        callback: IGetDataCallback<SearchResponse>,
        query: String?
    ) {
        val proxy =
            PatchProxy.proxy(arrayOf(requestId, callback, query), this, changeQuickRedirect, false, 326652)
        if (proxy.isSupported) {
            return
        }
        // Each property is read once into a local, so its getter's PatchProxy check runs once per
        // search.
        val searchService = searchService
        val searchContext = searchContext
        // A null query becomes the empty string before it is set on the shared context.
        searchContext.setQuery(query ?: "")
        searchService.search(requestId, searchContext, callback)
    }

    private fun cancelSearch(requestId: String) {
        val proxy =
            PatchProxy.proxy(
                arrayOf(requestId), this, changeQuickRedirect,
                false, 326649
            )
        if (proxy.isSupported) {
            return
        }
        // null is passed as the cancel callback, so the outcome of the cancellation is not
        // observed here.
        searchService.cancel(requestId, null)
    }

    /**
     * Turns the search service's raw response into the parsed result type; being inner, it reads
     * the outer requestId at the moment a reply arrives, not the id it was created for.
     */
    inner class SearchResponseCallback(private val callback: IGetDataCallback<SpaceListResult<T>>) :
        IGetDataCallback<SearchResponse> {

        fun handleResponse(data: SearchResponse) {
            val proxy =
                PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 326638)
            if (proxy.isSupported) {
                return
            }
            // Ignore responses that belong to an outdated request.
            if (requestId != data.requestId) {
                return
            }
            // Parsing runs on whatever thread the search service calls back on; only the delivery
            // of the parsed result moves to the UI executor.
            this@BaseSearchListModel.parseSearchResponse(data).let {
                callback.onSuccess(it)
            }
        }

        override fun onSuccess(data: SearchResponse) {
            handleResponse(data)
        }

        override fun onError(err: ErrorResult) {
            val proxy =
                PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 326639)
            if (proxy.isSupported) {
                return
            }
            // Errors skip the requestId check, so an error from a superseded request still reaches
            // the caller's callback.
            callback.onError(err)
        }
    }
}
