package com.ss.android.lark.feed.app.refactor.filter.model

import android.os.SystemClock
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import com.ss.android.lark.feed.app.refactor.controller.FeedStatusController
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.feed.app.refactor.controller.FilterStatusProvider
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushInfo
import com.ss.android.lark.feed.dto.FilterSettings
import com.ss.android.lark.feed.service.source.FilterService
import com.ss.android.lark.log.Log
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The status machine of the feed's filters: the filter push handler takes the server's filter
 * settings into the filter data store, the feed's card pushes update the filters' unread counts,
 * and the UI listeners are given the filter record when it changes.
 */
class FilterStatusMachine(
    userId: String,
    rustClient: RustClient,
    private val filterSource: FilterService,
    private val dependency: FilterIdResolver.StatusDependency
) : FilterIdResolver, FilterStatusProvider, FilterDataStore.DataStoreDependency, FilterSettingListener {
    private val uiListeners = CopyOnWriteArraySet<CacheListener>()
    private val dataStore = FilterDataStore(userId, rustClient, FeedStatusController.StatusDependency { dependency.executor() }, this)
    private val pushHandler = FilterPushHandler(rustClient, dependency, this)

    fun getDataStore(): FilterDataStore = dataStore

    override fun initialize() {
        pushHandler.registerListeners()
    }

    override fun onReady() {
        refreshUi()
    }

    /** Pending filter updates are told again (see refresh). */
    override fun release() {
        dataStore.resumeUpdate()
    }

    /** Holds the filter updates back until release. */
    fun refresh() {
        dataStore.pauseUpdate()
    }

    override fun refreshUi() {
        val record = dataStore.getUpdateRecord()
        uiListeners.forEach { it.onRecordChanged(record) }
    }

    fun registerUiListener(listener: CacheListener) {
        uiListeners.add(listener)
    }

    /** With its last UI listener gone (the user's feed is going), the filter pushes and requests end. */
    fun unregisterUiListener(listener: CacheListener) {
        uiListeners.remove(listener)
        if (uiListeners.isEmpty()) {
            pushHandler.unregisterListeners()
            dataStore.unInitialize()
        }
    }

    override fun getFilters(): List<FeedFilter> = dataStore.getAllFilters()

    override fun getFilterSettingName(): String? = dataStore.getFilterSettings().getFilterDisplayRuleMd5()

    /** A push of feed cards carries each filter's unread counts: they become the filters' badges. */
    fun onPushInfo(pushInfo: FeedPushInfo) {
        dependency.updateUnreadCounts(SystemClock.elapsedRealtime(), pushInfo.unread.toLong())
        val items = pushInfo.filtersInfo.orEmpty().map { (value, info) ->
            FeedTabItemData.FilterTabSubItem(FeedFilter.valueOf(value), info.unread, info.mute_unread)
        }
        dataStore.updateFilterTabItems(items)
    }

    override fun onSettingUpdated() {
        refreshUi()
    }

    override fun onShowMuteChanged(showMute: Boolean) {
        Log.i(TAG, "show mute changed to $showMute")
        refreshUi()
    }

    override fun refreshFilter(filter: FeedFilter) {
        dependency.selectFilter(filter, true)
    }

    override fun onFilterSetting(filterSettings: FilterSettings) {
        dataStore.updateFilterSetting(filterSettings, UpdateSource.PUSH)
    }

    override fun onThreeColumnSetting(feedThreeColumnSetting: FeedColumnState) {
        dataStore.updateThreeColumnsSetting(feedThreeColumnSetting)
    }

    companion object {
        private val TAG = FeedTagHelper.append("FilterStatusMachine")
    }
}
