package com.ss.android.lark.feed.app.refactor.filter.model

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.FilterRealAction
import com.bytedance.lark.pb.feed.v1.GetUnreadFeedsRequest
import com.bytedance.lark.pb.feed.v1.GetUnreadFeedsResponse
import com.bytedance.lark.pb.feed.v1.SetThreeColumnsSettingRequest
import com.bytedance.lark.pb.feed.v1.SetThreeColumnsSettingResponse
import com.bytedance.lark.pb.feed.v1.ThreeColumnsSetting
import com.bytedance.lark.pb.feed.v1.UpdateFeedFilterSettingsRequest
import com.bytedance.lark.pb.feed.v1.UpdateFeedFilterSettingsResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.FilterPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.filter.data.CommonFilterItem
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData.FilterTabItem
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData.FilterTabSubItem
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.filter.model.FeedColumnState
import com.ss.android.lark.feed.app.refactor.controller.FeedDataSource
import com.ss.android.lark.feed.app.refactor.controller.FeedStatusController.StatusDependency
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.dto.FilterSettings
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.utils.HighlightUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicLong

class FilterDataStore(private val currentUserId: String,
                      @JvmField val rustClient: RustClient,
                      private val statusDependency: StatusDependency,
                      private val dataStoreDependency: DataStoreDependency
) : FeedDataSource {

    interface DataStoreDependency {
        fun onSettingUpdated()

        fun onShowMuteChanged(showMute: Boolean)

        fun refreshFilter(filter: FeedFilter)
    }

    /**
     * A failed unread check is only logged; it never changes state.
     */
    object UnreadCheckErrorConsumer : Consumer<Throwable>{
        override fun accept(err: Throwable?) {
            Log.w(TAG, "check feed's num which is unread failed")
        }
    }

    /* 更新流 */
    @JvmField
    @Volatile
    var filterSettings = FilterSettings()
    @JvmField
    @Volatile var threeColumnsSetting = FeedColumnState(false, false)
    @JvmField
    val filterBadgeList = CopyOnWriteArrayList<FilterTabItem>()
    @JvmField
    val previewCards = ConcurrentHashMap<String, UIFeedCard>()

    //更新计数，随UpdateRecord下发
    private val updateCounter = AtomicLong(0)
    /**
     * Storage is opened lazily on first use, which here is init.
     */
    private val kvRepo by lazy { StorageProvider.getKvRepo(true) }

    /**
     * This seeds the md5 from storage, so the first incoming md5 is compared with the last
     * persisted value rather than an empty one.
     */
    init {
        filterSettings.setFilterDisplayRuleMd5(kvRepo.getString("key_sp_feed_filter_setting_md5", ""))
    }

    @Volatile
    private var paused = false
    @JvmField
    var disposables = CompositeDisposable()

    /**
     * A disposed CompositeDisposable immediately disposes anything added later, so it is swapped
     * for a fresh one to keep later requests working after re-initialisation.
     */
    override fun unInitialize() {
        if(!disposables.isDisposed) {
            disposables.dispose()
            disposables = CompositeDisposable()
        }
        Log.i(TAG, "unInitialize")
    }

    /**
     * 返回更新流过滤器与常用过滤器的并集
     */
    fun getAllFilters(): List<FeedFilter> =
            filterSettings.run {
                (getFilterItems()?.map { it.getFeedFilter() }?: listOf()) //更新流过滤器
                .union(getCommonFilters()?.map { it.getFeedFilter() }?: listOf()) //常用过滤器
                .toList()
            }

    /**
     * 每次更新都返回挂载了preview的updateRecord
     */
    @Synchronized
    fun getUpdateRecord(): UpdateRecord {
        // Only FilterPreview instances are forwarded; previewCards holds at most one, under
        // FilterPreview.id.
        val cards = ArrayList<UIFeedCard>()
        for(card in previewCards.values) {
            if(card is FilterPreview) cards.add(card)
        }
        return UpdateRecord().apply {
            setFeedType(FeedCard.FeedType.INBOX)
            setFeedCards(cards)
            setFullUpdate(false)
            setVersion(updateCounter.get())
            setUserId(currentUserId)
            setUpdateType(3)
        }
    }

    //计数加一并通知依赖方刷新
    fun updateFatePreview() {
        // The counter advances even while paused, so the next UpdateRecord carries a version newer
        // than every skipped update.
        updateCounter.incrementAndGet()
        if(paused) {
            Log.i(TAG, "stop update filter because of notifyPaused")
            return
        } else dataStoreDependency.onSettingUpdated()
    }

    fun getFilterSettings():FilterSettings {
        return filterSettings
    }

    fun getThreeColumnsSetting(): FeedColumnState {
        return threeColumnsSetting
    }

    /**
     * 未开启三栏时，未读数足够则上传三栏设置
     */
    fun checkUnreadFeedsNum() {
        // The check is skipped once three columns are already shown. Otherwise a count of at least
        // MULTI_COLUMN_UNREAD_THRESHOLD, for example 20 or more, uploads an enable request.
        if(getThreeColumnsSetting().isShowThreeColumn()) {
            return
        }
        val disposable = RustObservables.wrap(rustClient.sendRequest(RustRequest(GetUnreadFeedsRequest.Builder(),
                GetUnreadFeedsResponse.ADAPTER, Command.GET_UNREAD_FEEDS)).toObservable())
                .subscribe(
                        Consumer {
                            val num = it.getResponse().all_unread_preview_count
                            // A missing count is logged and nothing is uploaded.
                            if(null != num ) {
                                if(MULTI_COLUMN_UNREAD_THRESHOLD <= num) {
                                    uploadThreeColumnsSetting(true,ThreeColumnsSetting.TriggerScene.ENOUGH_UNREAD_FEEDS)
                                }
                            } else {
                                Log.w(TAG,"unread num is null when check")
                            }
                        },
                        UnreadCheckErrorConsumer
                )
        disposables.add(disposable)
    }

    /**
     * 暂停通知更新
     */
    fun pauseUpdate() {
        paused = true
    }

    /**
     * 恢复通知更新
     */
    fun resumeUpdate() {
        paused = false
    }

    /**
     * 队列
     */
    fun getExecutor(): ScheduledExecutorService? = statusDependency.getExecutor()

    /**
     * 添加常用过滤器
     */
    fun updateCommonFilter(newCommonFilter: FeedFilter) {
        val filterSettings = getFilterSettings()
        // This copies the current common filters, so the settings still held are not mutated
        // before the rebuilt FilterSettings replaces them.
        val commonFilters = ArrayList<CommonFilterItem>(filterSettings.getCommonFilters())
        addWithMonitor(commonFilters, CommonFilterItem(newCommonFilter, 0))
                .let {
                    filterSettings.run {
                        FilterSettings(isFilterEnabled(), isEnableAtAllInAtMeFeed(), getVersion(), getFilterItems(),
                                isShowMute(), commonFilters, getFilterActionMap(), getFlagSortingRule(), getFilterDisplayRuleMd5())
                    }.run {
                        // LOCAL skips the push-only change callbacks but still refreshes the
                        // preview.
                        updateFilterSetting(this,UpdateSource.LOCAL)
                    }
                    val callback = CommonFilterCallback(commonFilters)
                    // INBOX and MESSAGE stay in the local list but are left out of the request
                    // sent to the server.
                    var commonFilterList = commonFilters.filter { it.getFeedFilter() != FeedFilter.INBOX && it.getFeedFilter() != FeedFilter.MESSAGE }
                    var pbFilters = commonFilterList.map {
                        com.bytedance.lark.pb.feed.v1.FeedFilter.Builder()
                                .type(com.bytedance.lark.pb.feed.v1.FeedFilter.Type.fromValue(it.getFeedFilter().value))
                                .build()
                    }.toList()
                    val disposable = RustObservables.wrap(rustClient.sendRequest(RustRequest(
                            UpdateFeedFilterSettingsRequest.Builder().filters(pbFilters),
                            UpdateFeedFilterSettingsResponse.ADAPTER, Command.UPDATE_FEED_FILTER_SETTING
                    )).toObservable())
                            .subscribe(
                                    Consumer {
                                        Log.i(TAG, "update common filters success, commonFilters=${commonFilters}")
                                    },
                                    Consumer {
                                        Log.w(TAG, it)
                                    }
                            )
                    disposables.add(disposable)
                }
    }

    /**
     * 被动更新(来自推送)
     */
    fun updateFilterTabItems(list: List<FilterTabItem>) {
        // An empty push is ignored, and the previous badges are kept.
        if(list.isEmpty()) {
            return
        }
        val filterItems = filterSettings.getFilterItems()
        val commonFilters = filterSettings.getCommonFilters()
        // 用推送的子项替换对应的过滤器
        for (systemItem in list) {
            // Only sub-items replace entries. The first match in the filter items is replaced, and
            // every match in the common filters is replaced. Both lists belong to the current
            // settings and are edited in place, with no version change.
            if (systemItem is FilterTabSubItem) {
                for (i in filterItems.indices) {
                    val filterItem = filterItems[i]
                    if (filterItem is FilterTabSubItem && filterItem.getFeedFilter() == systemItem.getFeedFilter()) {
                        filterItems[i] = systemItem
                        break
                    }
                }

                for (i in commonFilters.indices) {
                    if (commonFilters[i].getFeedFilter() == systemItem.getFeedFilter()) {
                        val commonFilterItem = CommonFilterItem(systemItem.getFeedFilter(),
                                systemItem.getBadgeCount())
                        commonFilters[i] = commonFilterItem
                    }
                }
            }
        }
        // The badge list is replaced wholesale by the pushed list, including items that are not
        // sub-items.
        filterBadgeList.clear()
        filterBadgeList.addAll(list)
        Log.i(TAG, "push of feed-entity ${commonFilters.joinToString { "${it.getFeedFilter().name}: ${it.getBadgeCount()}" }}")
        // 异步继续
        refreshPreview(true)
    }

    /**
     * 更新三栏设置
     */
    fun updateThreeColumnsSetting(columnState: FeedColumnState?) {
        // Null leaves the current state and the preview untouched.
        columnState?.let {
            threeColumnsSetting = it
            refreshPreview(true)
        }?: Log.i(TAG,"three-columns-setting is null, return")
    }

    /**
     * 异步将过滤器设置转化为preview
     */
    private fun refreshPreview(triggerPreview: Boolean) {
        // With no executor, the preview is neither rebuilt nor announced. The lists are copied so
        // that later in-place edits or a clear of filterBadgeList do not leak into the stored
        // preview.
        getExecutor()?.execute {
            previewCards[FilterPreview.id] = FilterPreview().apply {
                setFilterItems(filterSettings.getFilterItems()) // filter内容
                setShowMuteGroup(filterSettings.isShowMute()) // 显示保持静音
                setFeedThreeColumnSetting(threeColumnsSetting)
                this@FilterDataStore.filterBadgeList.let {
                    setFilterBadgeList(ArrayList(it))
                }
                setCommonFilters(ArrayList(filterSettings.getCommonFilters()))
                setFilterActionMap(hashMapOf<Int, FilterRealAction>().apply { putAll(filterSettings.getFilterActionMap()) })
            }
            if (triggerPreview) updateFatePreview()
        }
    }

    private fun saveFilterSettingMd5(md5: String) {
        kvRepo.putString("key_sp_feed_filter_setting_md5",md5)
    }

    /**
     * 更新Filter的内存状态
     */
    fun updateFilterSetting(newFilterSettings: FilterSettings, updateSource: UpdateSource) {
        // Settings with a lower version are dropped. An equal version is accepted, which lets
        // updateCommonFilter resubmit a rebuilt copy under the current version.
        if(this.filterSettings.getVersion() > newFilterSettings.getVersion()) {
            Log.w(TAG, "update filter failed, version is too old, cacheVersion=${this.filterSettings.getVersion()}, newVersion=${newFilterSettings.getVersion()}")
            return
        }
        var filterSettingChanged = false
        // The md5 only counts when the new one is non-empty and differs. It is persisted so that
        // init restores it, and it triggers a MESSAGE refresh once the new settings are in place.
        if(newFilterSettings.getFilterDisplayRuleMd5()?.isNotEmpty()?:false
                && !HighlightUtils.isEqual(newFilterSettings.getFilterDisplayRuleMd5(),this.filterSettings.getFilterDisplayRuleMd5())) {
            Log.i(TAG, "filter setting changed and md5 changed, newMd5=${newFilterSettings.getFilterDisplayRuleMd5()}, oldMd5=${this.filterSettings.getFilterDisplayRuleMd5()}")
            saveFilterSettingMd5(newFilterSettings.getFilterDisplayRuleMd5())
            filterSettingChanged = true
        }
        // Per-field change callbacks fire only for pushes, and not while the cached version is -1.
        if (updateSource == UpdateSource.PUSH && this.filterSettings.getVersion() != -1L) {
            checkSettingChanged(newFilterSettings, this.filterSettings)
        }
        // This must be assigned before refreshPreview, because the executor task reads
        // filterSettings when it runs, not when it is queued.
        this.filterSettings = newFilterSettings
        Log.i(TAG, "updateFilterSetting = ${this.filterSettings}")
        refreshPreview(true)
        if (filterSettingChanged) {
            dataStoreDependency.refreshFilter(FeedFilter.MESSAGE)
        }
    }

    /**
     * 设置变化时通知对应的过滤器刷新
     */
    private fun checkSettingChanged(newSettings: FilterSettings, oldSettings: FilterSettings) {
        // Each changed field notifies only its own dependant. If neither field changed, nothing is
        // called.
        if (newSettings.isShowMute() != oldSettings.isShowMute()) {
            Log.i(TAG, "showMute changed")
            dataStoreDependency.onShowMuteChanged(newSettings.isShowMute())
        }

        if (newSettings.isEnableAtAllInAtMeFeed() != oldSettings.isEnableAtAllInAtMeFeed()) {
            Log.i(TAG, "enableAtAllInAtMeFeed setting changed")
            dataStoreDependency.refreshFilter(FeedFilter.AT_ME)
        }
    }

    /**
     * 上传三栏模式
     */
    fun uploadThreeColumnsSetting(enableThreeColumns: Boolean,scene: ThreeColumnsSetting.TriggerScene) {
        getExecutor()?.execute {
            // This is checked again on the executor, since the state may have changed after the
            // caller queued the task.
            if(getThreeColumnsSetting().isShowThreeColumn()) {
                Log.i(TAG, "updateThreeColumnsSetting failed, showThreeColumn is true")
                return@execute
            }
            val localSetting = getThreeColumnsSetting().isLocalSetting()
            // Local state switches before the request is sent, and the existing localSetting flag
            // is kept. A failed request is only logged.
            updateThreeColumnsSetting(FeedColumnState(enableThreeColumns,localSetting))
            val setting = ThreeColumnsSetting.Builder().show_mobile_three_columns(enableThreeColumns).trigger_scene(scene).build()
            val disposable = RustObservables.wrap(rustClient.sendRequest(RustRequest(
                    SetThreeColumnsSettingRequest.Builder().setting(setting),
                    SetThreeColumnsSettingResponse.ADAPTER, Command.SET_THREE_COLUMNS_SETTING)).toObservable())
                    .subscribe(
                            Consumer {
                                val setting = it.getResponse().setting
                                if(setting != null) {
                                    Log.i(TAG, "the result of updating three-columns-setting is " + setting.show_mobile_three_columns)
                                }
                            },
                            Consumer {
                                Log.w(TAG, it.toString())
                            }
                    )
            disposables.add(disposable)
        }
    }

    /**
     * 更新常用过滤器的回调
     */
    class CommonFilterCallback(private val list: ArrayList<CommonFilterItem>): IGetDataCallback<Long> {
        override fun onSuccess(t: Long) {
            Log.i(TAG, "update common filters success, commonFilters=${list.toString()}")
            return
        }
        override fun onError(err: ErrorResult) {
            Log.w(TAG, err)
            return
        }
    }

    companion object {
        @JvmField
        val TAG = FeedTagHelper.append("FilterDataStore")
        private const val MULTI_COLUMN_UNREAD_THRESHOLD = 20

        @JvmStatic
        fun addWithMonitor(list: ArrayList<CommonFilterItem>, element: CommonFilterItem): Boolean {
            ListMonitor.onAdd(list, null)
            return list.add(element)
        }
    }
}
