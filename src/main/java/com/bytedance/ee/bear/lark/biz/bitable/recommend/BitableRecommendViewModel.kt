/*
 * Holds the state of a paged, cached recommendation feed and turns its loads into LiveData for the
 * UI. loadFirst, loadMore and refresh each pass a guard flag and call innerLoad. innerLoad runs on
 * the IO dispatcher, may show cached items first, fetches remote items, writes full pages back to
 * the cache, removes duplicates of cached items and hands every result to updateData. updateData
 * builds the item list and stores the paging cursor on the main thread. The exposure, click and
 * timestamp methods use list positions and report through two reporters.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.ee.bear.lark.biz.bitable.BitableHomePageConfig
import com.bytedance.ee.bear.lark.biz.bitable.recommend.datasource.RecommendCacheStore
import com.bytedance.ee.bear.lark.biz.bitable.recommend.datasource.RecommendDataFetcher
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.ExposureReporter
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.RecommendExposureReporter
import com.bytedance.ee.log.Logger
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.utils.UIHelper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A view model whose list only grows through first-load and load-more appends, and is replaced
 * only by a refresh response.
 */
class BitableRecommendViewModel : ViewModel() {

    companion object {

        private const val TAG = "BitableRecommendViewModel"
    }

    private val _allRecommendItemLiveData = MutableLiveData<List<BitableRecommendItemData>>()
    val allRecommendItemLiveData: LiveData<List<BitableRecommendItemData>> = _allRecommendItemLiveData

    private val _recommendResponseLiveData = MutableLiveData<BitableRecommendResponse>()
    val recommendResponseLiveData: LiveData<BitableRecommendResponse> = _recommendResponseLiveData

    private val _showSkeletonLiveData = MutableLiveData(false)
    val showSkeletonLiveData: LiveData<Boolean> = _showSkeletonLiveData

    private val _spanCountLiveData = MutableLiveData(2)
    val spanCountLiveData: LiveData<Int> = _spanCountLiveData

    private val _loadMoreErrorStateLiveData = MutableLiveData(false)
    val loadMoreErrorStateLiveData: LiveData<Boolean> = _loadMoreErrorStateLiveData

    val dataFetcher = RecommendDataFetcher()

    /**
     * Set before a first load starts and cleared in innerLoad's finally block, so repeat calls are
     * ignored while a load is in flight; the other two flags do the same for their own load types.
     */
    val isLoadingFirst = AtomicBoolean(false)

    val isLoadingMore = AtomicBoolean(false)

    val isRefreshing = AtomicBoolean(false)

    private val dataReporter by lazy {
        ExposureReporter()
    }

    /**
     * Incremented once before each updateData call, so a first load that finds a cache gives the
     * cached batch one number and the remote batch the next, for example 1 and 2.
     */
    val requestCount = AtomicInteger(0)

    /**
     * Starts at 0, so the first non-zero width always computes a span count.
     */
    private var originContainerWidth = 0

    /**
     * Paging cursor from the last response passed to updateData, including cached ones; it becomes
     * empty when a response carries no data.
     */
    private var lastChangeExtra = ""

    private fun getChangeExtra(): String {
        return lastChangeExtra
    }

    /**
     * Load types are handled differently here: only LOAD_FIRST reads the cache and may show the
     * skeleton, and only REFRESH sets refreshExtra. Every exit clears the load type's guard flag
     * in the finally block.
     */
    private fun innerLoad(loadType: RecommendLoadType, changeExtra: String, isRetry: Boolean = false) {
        Logger.i(TAG, "$loadType before send")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var cacheChangeExtra: String? = null
                val remoteResponse: BitableRecommendResponse?
                val cacheResponse = if (loadType == RecommendLoadType.LOAD_FIRST) readFromCache(loadType) else null
                // readFromCache marks an empty cache with code -1, so only a non-empty cache
                // counts as success here.
                if (cacheResponse?.isSuccess() == true) {
                    cacheChangeExtra = cacheResponse.data?.changeExtra
                    val newContents = cacheResponse.data?.contents
                    if (!newContents.isNullOrEmpty()) {
                        updateData(
                            requestCount = requestCount.incrementAndGet(),
                            loadType = loadType,
                            response = cacheResponse
                        )
                    }
                    Logger.i(
                        TAG,
                        "$loadType response received, " +
                            "code: ${cacheResponse.code}, " +
                            "msg: ${cacheResponse.msg}, " +
                            "fromCache: true, " +
                            "loadType: ${cacheResponse.loadType}, " +
                            "hasMore: ${cacheResponse.data?.hasMore == true}"
                    )
                } else {
                    // The skeleton appears only when no usable cache exists and the call is not a
                    // retry; the finally block hides it again.
                    if (loadType == RecommendLoadType.LOAD_FIRST && !isRetry) {
                        _showSkeletonLiveData.postValue(true)
                    }
                }
                // A non-empty cursor from the caller wins; the cached cursor is used only when the
                // caller passed an empty one. The size comes from the chunkSize property, since
                // the local below is not yet declared.
                remoteResponse = dataFetcher.fetch(
                    loadType = loadType,
                    size = chunkSize,
                    changeExtra = changeExtra.ifEmpty { cacheChangeExtra ?: "" },
                    refreshExtra = (loadType == RecommendLoadType.REFRESH)
                )
                val chunkSize = remoteResponse.data?.contents?.size ?: 0
                // Only a full page (at least chunkSize items) is written to the cache, so a short
                // tail page never replaces it.
                if (chunkSize >= this@BitableRecommendViewModel.chunkSize) {
                    updateCache(data = requireNotNull(remoteResponse.data))
                }
                // Removes items already shown from the cache, so a first load with cached ids [b]
                // and remote ids [a, b, c] appends only [a, c].
                val finalResponse = filterFromCache(remoteResponse, cacheResponse)
                updateData(
                    requestCount = requestCount.incrementAndGet(),
                    loadType = loadType,
                    response = finalResponse
                )
                Logger.i(
                    TAG,
                    "$loadType response received, code: ${remoteResponse.code}, " +
                        "msg: ${remoteResponse.msg}, " +
                        "fromCache: false, " +
                        "loadType: ${remoteResponse.loadType}, " +
                        "hasMore: ${remoteResponse.data?.hasMore == true}"
                )
            } catch (e: Throwable) {
                Logger.e(TAG, "$loadType error", e)
                withContext(Dispatchers.Main) {
                    // Posts a code -1 response with no data. getChangeExtra keeps the last
                    // received paging cursor.
                    _recommendResponseLiveData.value = BitableRecommendResponse().apply {
                        this.code = -1
                        this.msg = "internal error"
                        this.loadType = loadType
                        this.fromCache = false
                    }
                }
            } finally {
                when (loadType) {
                    RecommendLoadType.LOAD_FIRST -> {
                        _showSkeletonLiveData.postValue(false)
                        this@BitableRecommendViewModel.isLoadingFirst.set(false)
                    }
                    RecommendLoadType.LOAD_MORE -> {
                        this@BitableRecommendViewModel.isLoadingMore.set(false)
                    }
                    RecommendLoadType.REFRESH -> {
                        this@BitableRecommendViewModel.isRefreshing.set(false)
                    }
                }
            }
        }
        // Logged right after the coroutine launches, before any response has arrived.
        Logger.i(TAG, "$loadType after send")
    }

    /**
     * Numbers positionIndex from 1 within this single response, not across the whole list, and
     * stamps each item with the request number and the response's origin.
     */
    private fun preHandleForReport(requestCount: Int, loadType: RecommendLoadType, response: BitableRecommendResponse) {
        response.data?.contents?.onEachIndexed { index, data ->
            data.positionIndex = index + 1
            data.fromCache = response.fromCache
            data.refresh = loadType == RecommendLoadType.REFRESH
            data.requestRankFirst = requestCount
            // An empty request id is reported as "NA".
            data.requestId = response.requestId.ifEmpty { "NA" }
        }
    }

    private fun reportExposureContents(contents: List<BitableRecommendItemData>) {
        // Items without a content id are reported with an empty id.
        dataReporter.report(contentIds = contents.map { it.contentId ?: "" })
        RecommendExposureReporter.instance.reportExposure(contents)
    }

    /**
     * Runs only when the width changes, and the result is set with setValue, so it has to be
     * called on the main thread.
     */
    private fun tryUpdateSpanCount(width: Int) {
        if (originContainerWidth == width) {
            Logger.i(TAG, "tryUpdateSpanCount: no need to update for same screenWidth: $width")
            return
        }
        originContainerWidth = width
        val dp300 = UIHelper.dp2px(300f)
        val dp16 = UIHelper.dp2px(16f)
        val dp14 = UIHelper.dp2px(14f)
        Logger.i(TAG, "updateSpanCount => screenWidth: $width, item maxWidth: $dp300, padding: $dp16, gap: $dp14")
        // Columns needed so that no item exceeds its max width, at least two
        val widthDpWithPad = width - dp16 * 2 + dp14
        // With density 3 (300dp = 900px, 16dp = 48px, 14dp = 42px): width 1080 gives 1026 / 942 ≈
        // 1.09, which rounds up to 2; width 2400 gives 2346 / 942 ≈ 2.49, which rounds up to 3.
        val itemCount = ceil(widthDpWithPad.toDouble() / (dp300 + dp14))
        val columns = itemCount.coerceAtLeast(2.0).toInt()
        Logger.i(TAG, "updateSpanCount => columns: $columns")
        _spanCountLiveData.value = columns
    }

    /**
     * Reports every item in the inclusive range each time, ignoring hasExposed; positions past the
     * list end are skipped.
     */
    fun exposureEffectItems(from: Int, to: Int) {
        val existingItems = allRecommendItemLiveData.value ?: return
        if (from < 0) return
        if (from > to) return
        val exposedList = mutableListOf<BitableRecommendItemData>()
        for (i in from..to) {
            val item = existingItems.getOrNull(i) ?: continue
            exposedList.add(item)
        }
        if (exposedList.isNotEmpty()) {
            RecommendExposureReporter.instance.reportEffectiveExposure(exposedList)
        }
    }

    /**
     * Reports only items not yet marked hasExposed and marks them, so scrolling back over the same
     * range reports nothing until resetItemsExposureFlag clears the marks.
     */
    fun exposureItems(from: Int, to: Int) {
        val existingItems = allRecommendItemLiveData.value ?: return
        if (from < 0) return
        if (from > to) return
        val exposedList = mutableListOf<BitableRecommendItemData>()
        for (i in from..to) {
            val item = existingItems.getOrNull(i) ?: continue
            if (item.hasExposed) continue
            exposedList.add(item)
            item.hasExposed = true
        }
        if (exposedList.isNotEmpty()) {
            reportExposureContents(exposedList)
        }
    }

    // Removes from the target response every item whose content id is already in the cached response
    fun filterFromCache(
            targetResponse: BitableRecommendResponse,
            cacheResponse: BitableRecommendResponse?
    ): BitableRecommendResponse {
        // Returns the target untouched when either side is missing or empty; otherwise it changes
        // the target's contents in place and returns the same object.
        val cacheContents = cacheResponse?.data?.contents ?: return targetResponse
        if (cacheContents.isEmpty()) return targetResponse
        val targetContents = targetResponse.data?.contents ?: return targetResponse
        if (targetContents.isEmpty()) return targetResponse
        // Compares every target item against every cached item, so the cost grows with the product
        // of the two sizes.
        val resultContents = targetContents.filter { target ->
            cacheContents.none { cache -> target.contentId == cache.contentId }
        }
        Logger.i(
            TAG,
            "filterFromCache, " +
                "targetContents size: ${targetContents.size}, " +
                "cacheContents size: ${cacheContents.size}, " +
                "resultContents size: ${resultContents.size}"
        )
        targetResponse.data?.contents = resultContents
        return targetResponse
    }

    val chunkSize: Int
        get() {
            // Read from settings on each access, so a changed setting applies to the next fetch
            // and cache write.
            val homePageConfig = SettingManager.getInstance().get(BitableHomePageConfig::class.java)
            val size = homePageConfig?.recommendChunkSize ?: 12
            // A missing or non-positive configured size falls back to 12.
            return if (size > 0) size else 12
        }

    fun getSpanCount(): Int {
        return spanCountLiveData.value ?: 2
    }

    fun loadFirst(isRetry: Boolean = false) {
        if (isLoadingFirst.get()) {
            Logger.i(TAG, "is loading first, ignore this request")
            return
        }
        isLoadingFirst.set(true)
        innerLoad(RecommendLoadType.LOAD_FIRST, getChangeExtra(), isRetry)
    }

    fun loadMore(isRetry: Boolean = false) {
        if (isLoadingMore.get()) {
            Logger.i(TAG, "is loading more, ignore this request")
            return
        }
        isLoadingMore.set(true)
        innerLoad(RecommendLoadType.LOAD_MORE, getChangeExtra(), isRetry)
    }

    /**
     * Stops the in-flight fetch and releases the exposure reporter; viewModelScope itself is
     * cancelled by the framework.
     */
    public override fun onCleared() {
        super.onCleared()
        dataFetcher.cancel()
        dataReporter.release()
    }

    fun onContainerSizeChanged(width: Int) {
        tryUpdateSpanCount(width)
    }

    fun readFromCache(loadType: RecommendLoadType): BitableRecommendResponse {
        val data = RecommendCacheStore.instance.read()
        return BitableRecommendResponse().apply {
            this.loadType = loadType
            this.fromCache = true
            // Cached data is always marked as having more, so load-more stays possible after items
            // are shown from the cache.
            data?.hasMore = true
            this.data = data
            if (data?.contents.isNullOrEmpty()) {
                this.code = -1
                this.msg = "internal error"
            } else {
                this.code = 0
                this.msg = ""
            }
        }
    }

    fun refresh(isRetry: Boolean = false) {
        if (isRefreshing.get()) {
            Logger.i(TAG, "is refreshing, ignore this request")
            return
        }
        isRefreshing.set(true)
        innerLoad(RecommendLoadType.REFRESH, getChangeExtra(), isRetry)
    }

    fun reportClickContent(content: BitableRecommendItemData) {
        dataReporter.reportClick(contentId = content.contentId ?: "")
        // A click on an item that never received a show timestamp reports a duration of 0.
        val duration = if (content.showTimestamp > 0) {
            System.currentTimeMillis() - content.showTimestamp
        } else {
            0L
        }
        RecommendExposureReporter.instance.reportClick(content, duration)
    }

    /**
     * Clears the exposed mark for the range so exposureItems will report those items again.
     */
    fun resetItemsExposureFlag(from: Int, to: Int) {
        if (from < 0) return
        if (from > to) return
        val existingItems = allRecommendItemLiveData.value ?: return
        for (i in from..to) {
            val item = existingItems.getOrNull(i) ?: continue
            item.hasExposed = false
        }
    }

    /**
     * Stores the page under the current chunkSize on the IO dispatcher.
     */
    suspend fun updateCache(data: BitableRecommendData) {
        withContext(Dispatchers.IO) {
            RecommendCacheStore.instance.write(chunkSize, data)
        }
    }

    /**
     * preHandleForReport changes the items on the caller's thread before the switch to Main, where
     * the list and cursor are then updated together.
     */
    suspend fun updateData(requestCount: Int, loadType: RecommendLoadType, response: BitableRecommendResponse) {
        preHandleForReport(
            requestCount = requestCount,
            loadType = loadType,
            response = response
        )
        withContext(Dispatchers.Main) {
            lastChangeExtra = response.data?.changeExtra ?: ""
            val newContents = response.data?.contents
            // A response without contents leaves the list as it is but is still published below,
            // so observers see its code and flags.
            if (newContents != null) {
                val outputList = mutableListOf<BitableRecommendItemData>()
                when {
                    // REFRESH replaces the list; first and load-more responses are appended after
                    // the existing items.
                    response.loadType == RecommendLoadType.REFRESH -> {
                        outputList.addAll(newContents)
                    }
                    else -> {
                        val existingItems = _allRecommendItemLiveData.value ?: listOf()
                        outputList.addAll(existingItems)
                        outputList.addAll(newContents)
                    }
                }
                _allRecommendItemLiveData.value = outputList
            }
            _recommendResponseLiveData.value = response
        }
    }

    /**
     * Sets one shared timestamp for every existing item in the inclusive range; reportClickContent
     * later measures the click duration from it.
     */
    fun updateItemsTimestamp(from: Int, to: Int) {
        if (from < 0) return
        if (from > to) return
        val existingItems = allRecommendItemLiveData.value ?: return
        val nowTimestamp = System.currentTimeMillis()
        for (i in from..to) {
            val item = existingItems.getOrNull(i) ?: continue
            item.showTimestamp = nowTimestamp
        }
    }

    fun updateLoadMoreState(isError: Boolean) {
        // postValue lets this be called from any thread; the value reaches observers on the main
        // thread.
        _loadMoreErrorStateLiveData.postValue(isError)
    }
}
