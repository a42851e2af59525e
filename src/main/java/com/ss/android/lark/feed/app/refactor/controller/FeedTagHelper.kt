/*
 * Coordinates one user's feed state by owning three status machines (items, filter, shortcut), the
 * filter model, the badge model, the shortcut data store and the UI controller, and driving them
 * from passport user callbacks. onUserPreparingCallback creates the per-user executor, registers
 * the dispatcher and initializes the machines, onUserPrepared calls onReady and marks the helper
 * initialized, and onUserDestroy undoes both. Filter requests are posted to that executor, checked
 * against the known filters, conflicting filters cleared, then served from the cached UpdateRecord
 * or reloaded. Machine events return through FeedListenerDispatcher, which fans them out to the
 * listener collections, while machines reach back into this helper through statusDependency.
 */
package com.ss.android.lark.feed.app.refactor.controller

import com.bytedance.lark.rustclient.api.RustClient
import com.norriren.framework.thread.CoreSingleScheduledThreadPoolExecutor
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.FeedLoadListener
import com.ss.android.lark.biz.im.api.FeedLoadedListener
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.feed.FeedModule
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.filter.GroupSidebarListener
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData
import com.ss.android.lark.feed.app.model.FeedListener
import com.ss.android.lark.feed.app.model.common.CommonModel
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.FeedUiController
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushInfo
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushListener
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.feed.app.refactor.filter.model.FilterStatusMachine
import com.ss.android.lark.feed.app.refactor.shortcut.model.ShortcutDataStore
import com.ss.android.lark.feed.app.refactor.shortcut.model.ShortcutStatusMachine
import com.ss.android.lark.feed.app.shortcut.ShortcutListener
import com.ss.android.lark.feed.app.statistics.feed.FeedStatistics
import com.ss.android.lark.feed.common.FeedCommonModule
import com.ss.android.lark.feed.interfaces.FeedBadgeApi.BadgeListener
import com.ss.android.lark.feed.interfaces.ShortcutDataListener
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.source.FilterService
import com.ss.android.lark.feed.service.source.ShortcutService
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportBinder
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.sdk.SdkContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Registers itself with PassportBinder in init and unregisters at the end of onUserDestroy, so the
 * three user callbacks below are what move initState through idle, initializing and initialized.
 */
@UserScope
class FeedTagHelper @Inject constructor(passport: PassportService,
                                        private val userId: String,
                                        val rustClient: RustClient,
                                        private val remoteSource: FeedService,
                                        private val filterSource: FilterService,
                                        private val shortcutSource: ShortcutService,
                                        private val fg: ChatWindowHost
) : PassportCallbackBase(passport), FeedRepository {

    // 当前用户下的调度线程池
    private var scheduledExecutor: ScheduledExecutorService? = null

    /**
     * data related
     */

    private val commonModelLazy = lazy { CommonModel() }
    /**
     * These lazies use Kotlin's default synchronized mode, so the first caller on any thread
     * creates the single instance.
     */
    private val filterModelLazy = lazy { FilterModel(userId) }
    /**
     * Must be declared before statusMachines, because the shortcut machine's constructor reads it
     * through getShortcutDataStore() while the object is still being constructed.
     */
    private val shortcutDataStoreLazy = lazy { ShortcutDataStore(rustClient) }

    /**
     * Callback bridge handed to every status machine and to FeedUiController; each method routes
     * back into this helper's models or machines. It must be declared above statusMachines, or the
     * machines would receive it before it is assigned.
     */
    val statusDependency = object : FilterIdResolver.StatusDependency {
        override fun clearBadge(type: Int) {
            this@FeedTagHelper.clearBadge(type)
        }

        override fun currentFilter(): FeedFilter {
            return getCurrentFilter()
        }

        override fun selectedFilter(): FeedFilter {
            return getFilter()
        }

        override fun defaultFilter(): FeedFilter {
            return getDefaultFilter()
        }

        override fun filterSettingName(): String {
            // A null setting name becomes the empty string.
            return getFilterStatusMachine().getFilterSettingName() ?: ""
        }

        // Null until onUserPreparingCallback has run, so callers must handle a missing executor.
        override fun executor(): ScheduledExecutorService? {
            return scheduledExecutor
        }

        override fun addFilter(filter: FeedFilter) {
            getFilterModel().addFilter(filter)
        }

        override fun hasBadge(type: Int): Boolean {
            return this@FeedTagHelper.hasBadge(type)
        }

        override fun updateFilterBadge(type: Int) {
            getFilterModel().updateBadge(type)
        }

        override fun onPushInfo(pushInfo: FeedPushInfo) {
            getFilterStatusMachine().onPushInfo(pushInfo)
        }

        override fun applyFilter(feedFilter: FeedFilter) {
            getItemsStatusMachine().applyFilter(feedFilter)
        }

        override fun addPushListener(listener: FeedPushListener) {
            getStatusController().addPushListener(listener)
        }

        override fun removePushListener(listener: FeedPushListener) {
            getStatusController().removePushListener(listener)
        }

        override fun updateBadge(type: Int) {
            this@FeedTagHelper.updateBadge(type)
        }

        override fun updateUnreadCounts(updateTime: Long, inboxUnread: Long) {
            getFilterModel().updateUnreadCounts(updateTime, inboxUnread)
        }

        override fun selectFilter(feedFilter: FeedFilter, isSelect: Boolean) {
            this@FeedTagHelper.selectFilter(feedFilter, isSelect)
        }
    }

    // 各业务的状态机
    private val statusMachines: Map<FeedBusiness, FilterIdResolver> = linkedMapOf(
            FeedBusiness.ITEMS to FeedItemsStatusMachine(userId, statusDependency, rustClient, remoteSource),
            FeedBusiness.FILTER to FilterStatusMachine(userId, rustClient, filterSource, statusDependency),
            FeedBusiness.SHORTCUT to ShortcutStatusMachine(
                    userId, statusDependency, getShortcutDataStore(), fg, shortcutSource, rustClient
            )
    )

    // 监听器
    private val feedListenerMap = ConcurrentHashMap<FeedListener, Int>()
    /**
     * A list, so adding the same badge listener twice makes it fire twice; loadListeners below is
     * a set and ignores duplicates.
     */
    private val badgeListeners = CopyOnWriteArrayList<BadgeListener>()
    private val loadListeners = CopyOnWriteArraySet<FeedLoadListener>()
    private val feedLoadedListeners = CopyOnWriteArrayList<FeedLoadedListener>()
    /**
     * Single dispatcher instance, so the same object is registered with the machines at init and
     * removed at destroy.
     */
    private val listenerDispatcher = FeedListenerDispatcher()

    // 初始化状态标记
    private val initState = AtomicInteger(INIT_IDLE)

    /**
     * Created without locking, unlike the other lazies; it is first reached through onInit in
     * onUserPreparingCallback.
     */
    private val feedUiControllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        FeedUiController(statusDependency)
    }

    /**
     * Holds the trace id captured at init so onUserPrepared can close the same init_feed trace.
     */
    private var contextId = ""

    init {
        PassportBinder.register(this)
    }

    /**
     * Runs once per user preparation: the compare-and-set lets only a call that finds the state
     * idle proceed, and a repeat call while initializing or initialized logs and returns.
     */
    override fun onUserPreparingCallback() {
        super.onUserPreparingCallback()
        if (!initState.compareAndSet(INIT_IDLE, INIT_INITIALIZING)) {
            Log.i(TAG, "initialized state is $initState, can't initialize")
            return
        }
        Log.i(TAG, "init $userId")
        // The executor is looked up by the name refactor_feed_ plus userId and cast to
        // CoreSingleScheduledThreadPoolExecutor. All work posted by requestFeedList,
        // changeFeedFilter, refreshFeedUi and onForegroundFilterChanged goes through it, and
        // rejected tasks are handed to RejectedTaskHandler.
        scheduledExecutor = (CoreThreadPool.getDefault()
                .getSingleScheduledThreadPool("refactor_feed_$userId") as CoreSingleScheduledThreadPoolExecutor).apply {
            rejectedExecutionHandler = RejectedTaskHandler()
        }//使用线程池
        // The dispatcher is registered before the machines are initialized, so callbacks they
        // raise from initialize already reach the listeners.
        getItemsStatusMachine().addListener(listenerDispatcher)
        getShortcutStatusMachine().registerUiListener(listenerDispatcher)
        getFilterStatusMachine().registerUiListener(listenerDispatcher)

        //记录初始化tracing
        contextId = SdkContext.getContextId()
        FeedCommonModule.getDependency().getPerfBoostDispatcher().startTrace("init_feed", contextId)
        getFeedUiController().onInit()
        // The linked map keeps insertion order, so machines are initialized as items, then filter,
        // then shortcut; onReady and release below use the same order.
        statusMachines.values.forEach(FilterIdResolver::initialize)
    }

    /**
     * onReady runs for every machine whatever initState holds. Only a helper still in the
     * initializing state moves to initialized; from idle, for example after a destroy, it logs a
     * failure and stays idle.
     */
    override fun onUserPrepared() {
        super.onUserPrepared()
        FeedCommonModule.getDependency().getPerfBoostDispatcher().endTrace("init_feed", contextId)
        statusMachines.values.forEach(FilterIdResolver::onReady)
        val settingDeps = FeedCommonModule.getDependency().getSettingDependency()
        // Settings are prepared only if not already ready.
        if (!FeedCommonModule.getDependency().getSettingDependency().isReady()) {
            settingDeps.prepare()
        }
        if (initState.compareAndSet(INIT_INITIALIZING, INIT_INITIALIZED)) {
            Log.i(TAG, "initialize success, status is $initState")
        } else {
            Log.i(TAG, "initialize failed, status is $initState")
        }

        FeedStatistics.onInitFinished()
    }

    /**
     * Detaches the dispatcher first, so events raised while the machines release are no longer
     * delivered to listeners.
     */
    override fun onUserDestroy() {
        Log.i(TAG, "unInit $userId")
        getItemsStatusMachine().removeListener(listenerDispatcher)
        getShortcutStatusMachine().unregisterUiListener(listenerDispatcher)
        getFilterStatusMachine().unregisterUiListener(listenerDispatcher)
        statusMachines.values.forEach(FilterIdResolver::release)
        // Resetting to idle lets a later onUserPreparingCallback pass its compare-and-set again,
        // and it makes loadIncremental, loadUnread and onForeground no-ops until onUserPrepared
        // runs.
        initState.set(INIT_IDLE)
        getFeedUiController().onUnInit()
        super.onUserDestroy()
        Log.i(TAG, "unInit $userId end")
        PassportBinder.unregister(this)
    }

    override fun getFilterTabs(): Set<GroupSidebarListener> {
        return getFilterModel().getGroupSidebarListeners()
    }

    override fun getShortcuts(): Set<ShortcutListener> {
        return getFilterModel().getShortcutListeners()
    }

    override fun getInboxCount(): Long {
        return getFilterModel().getInboxCount()
    }

    override fun getMessageCount(): Long {
        return getFilterModel().getMessageCount()
    }

    override fun onFeedLoaded() {
        feedLoadedListeners.forEach { it.onFeedLoaded() }
    }

    override fun onFirstPageShowed() {
        Log.i(TAG, "onFirstPageDataShowed start")
        getFeedUiController().onFirstPageShowed()
    }

    /**
     * Each machine gets its own pause action: shortcuts pause, filters refresh and items commit
     * their pending changes.
     */
    override fun onPause() {
        getShortcutStatusMachine().pause()
        getFilterStatusMachine().refresh()
        getItemsStatusMachine().commitPending()
    }

    /**
     * Posted to the executor, so it does nothing before initialization. Inside the task, pending
     * state is released before every machine redraws.
     */
    override fun refreshFeedUi() {
        scheduledExecutor?.execute {
            releaseStatus()
            refreshAll()
            Log.i(TAG, "refresh ui of feed")
        }
    }

    /**
     * 状态信息
     */

    override fun getFilterStatusProvider(): FilterStatusProvider {
        return getFilterStatusMachine()
    }

    override fun getShortcutStatusProvider(): ShortcutStatusProvider {
        return getShortcutStatusMachine()
    }

    override fun getStatusController(): StatusController {
        return getItemsStatusMachine()
    }

    fun getFeedTagHelperName(): String {
        return userId
    }

    fun getFilterModel(): FilterModel {
        return filterModelLazy.value
    }

    fun getCurrentFilter(): FeedFilter {
        return getFilterModel().getCurrentFilter()
    }

    /**
     * The map is fixed at construction with a FeedItemsStatusMachine under ITEMS, so this cast and
     * the FILTER and SHORTCUT casts match their entries.
     */
    fun getItemsStatusMachine(): FeedItemsStatusMachine {
        return statusMachines[FeedBusiness.ITEMS] as FeedItemsStatusMachine
    }

    fun getFilterStatusMachine(): FilterStatusMachine {
        return statusMachines[FeedBusiness.FILTER] as FilterStatusMachine
    }

    /**
     * Shortcuts commit, filters release and items discard their pending changes, the opposite of
     * onPause, where items commit.
     */
    fun releaseStatus() {
        getShortcutStatusMachine().commit()
        getFilterStatusMachine().release()
        getItemsStatusMachine().discardPending()
    }

    /**
     * Redraws in the order shortcut, filter, items, unlike the initialize order in the map.
     */
    fun refreshAll() {
        statusMachines[FeedBusiness.SHORTCUT]?.refreshUi()
        statusMachines[FeedBusiness.FILTER]?.refreshUi()
        statusMachines[FeedBusiness.ITEMS]?.refreshUi()
    }

    fun getScheduledExecutor(): ScheduledExecutorService? {
        return scheduledExecutor
    }

    /**
     * The map works as a concurrent set; the stored value is always 0 and only the keys are
     * iterated. A listener already present is left as it is, so a duplicate add has no effect.
     */
    override fun addFeedListener(listener: FeedListener) {
        if (feedListenerMap[listener] == null) {
            feedListenerMap[listener] = 0
        }
    }

    /**
     * Temporary feeds for the new foreground filter are cleared on the executor and the item list
     * is redrawn.
     */
    override fun onForegroundFilterChanged(feedFilter: FeedFilter) {
        getScheduledExecutor()?.execute {
            getItemsStatusMachine().let { itemStateMachine ->
                // 暂时性Feed数据需主动清理
                itemStateMachine.clearTemporaryFeeds(feedFilter)
                Log.i(
                    TAG, "foregroundFilterChanged, clear temporary feeds " +
                            "success for $feedFilter, refresh feed list ui"
                )
                itemStateMachine.refreshUi()
            }
        }
    }

    override fun getUnreadCount(filter: FeedFilter): Int {
        return getFilterModel().getUnreadCount(filter)
    }

    override fun removeFeedListener(listener: FeedListener) {
        feedListenerMap.remove(listener)
    }

    override fun addBadgeListener(listener: BadgeListener) {
        badgeListeners.add(listener)
    }

    override fun removeBadgeListener(listener: BadgeListener) {
        badgeListeners.remove(listener)
    }

    override fun onForeground() {
        if (initState.get() == INIT_INITIALIZED) {
            getFeedUiController().onForeground()
        }
    }

    /**
     * The whole request runs on the executor and is dropped if the executor is not yet created.
     */
    override fun requestFeedList(feedFilter: FeedFilter) {
        scheduledExecutor?.execute {
            Log.i(TAG, "requestFeedList, feedFilter=${feedFilter.value}," + feedFilter.toString())

            // Only filters in getAllFilters pass; see isValidFilter for the fallback when no
            // filters are known.
            if (!isValidFilter(feedFilter)) {
                Log.i(TAG, "request feed list failed, filter ${feedFilter.toString()} is invalid.")
                return@execute
            }

            clearConflictingFilters(feedFilter)
            getItemsStatusMachine().let { itemsStateMachine ->
                val record = itemsStateMachine.getUpdateRecordFor(feedFilter)
                // When the items machine has no record for the filter, nothing is applied or
                // reloaded; updateItemsFromCache instead reloads in that case.
                record?.let { rec ->
                    val hasDbData = itemsStateMachine.hasFeedForFilter(rec.feedType(), feedFilter)
                    // The cache is used when the record holds cards or the machine reports stored
                    // feeds for the filter's type. Example: empty record and no stored feeds leads
                    // to reloadFilter; empty record with stored feeds leads to applyUpdateRecord.
                    if ((!rec.isDataEmpty()) || hasDbData) {
                        //update ui by cache
                        itemsStateMachine.applyUpdateRecord(rec)
                        Log.i(
                            TAG, "request feed list failed, update items by cache, " +
                                    "$feedFilter list is loaded. cacheEmpty=${rec.isDataEmpty()}, loadComplete=$hasDbData," +
                                    "size=${rec.feedCards()?.size ?: 0}"
                        )
                    } else {
                        Log.i(TAG, "start request feed list, feedFilter=$feedFilter")
                        itemsStateMachine.reloadFilter(feedFilter)
                    }
                }
            }
        }
    }

    override fun addFilter(filter: FeedFilter?) {
        filter?.let {
            getFilterModel().addFilter(it)
        }
    }

    override fun removeFilter(filter: FeedFilter?) {
        filter?.let {
            getFilterModel().removeFilter(it)
        }
    }

    /**
     * Checks the loadFilter by equality against the known filters. Example: with no filters from
     * the provider and INBOX selected, the list is just INBOX, so a request for MESSAGE is
     * rejected and logged.
     */
    fun isValidFilter(loadFilter: FeedFilter): Boolean {
        val allFilters = getAllFilters()
        val isValid = when {
            allFilters.find { it == loadFilter } != null -> true
            else -> false
        }
        if (!isValid) {
            Log.w(TAG, "checkFeedFilter, filter is invalid, loadFilter=$loadFilter, allFilters=$allFilters")
        }
        return isValid
    }

    /**
     * INBOX applies MESSAGE and MUTE to the items machine, MESSAGE applies INBOX, and any other
     * filter does nothing. It runs on the caller's thread; requestFeedList and changeFeedFilter
     * call it on the executor, selectFilter does not.
     */
    fun clearConflictingFilters(filter: FeedFilter) {
        when (filter) {
            FeedFilter.INBOX -> {
                getItemsStatusMachine().applyFilter(FeedFilter.MESSAGE)
                getItemsStatusMachine().applyFilter(FeedFilter.MUTE)
            }
            FeedFilter.MESSAGE -> {
                getItemsStatusMachine().applyFilter(FeedFilter.INBOX)
            }
            else -> return
        }
    }

    /**
     * Always clears temporary feeds first, then either applies the cached record or reloads. A
     * missing record or an empty record without stored feeds both fall through to reloadFilter.
     */
    fun updateItemsFromCache(feedFilter: FeedFilter) {
        val itemsMachine = getItemsStatusMachine()
        itemsMachine.clearTemporaryFeeds(feedFilter)
        // update ui by cache
        itemsMachine.getUpdateRecordFor(feedFilter)?.let { cacheRecord ->
            val hasDbData = itemsMachine.hasFeedForFilter(cacheRecord.feedType(), feedFilter)
            if (!cacheRecord.isDataEmpty() || hasDbData) {
                itemsMachine.applyUpdateRecord(cacheRecord)
                Log.i(
                    TAG,
                    "update items by cache, feedFilter=${feedFilter.value}, isDataEmpty=${cacheRecord.isDataEmpty()}"
                )
                return
            }
        }
        getItemsStatusMachine().reloadFilter(feedFilter)
    }

    /**
     * Runs on the executor; conflicts are cleared before the cache check, so the check sees the
     * already adjusted items machine.
     */
    override fun changeFeedFilter(feedFilter: FeedFilter) {
        getScheduledExecutor()?.execute {
            Log.i(TAG, "changeFeedFilter, feedFilter=${feedFilter.value}," + feedFilter.toString())
            clearConflictingFilters(feedFilter)
            updateItemsFromCache(feedFilter)
        }
    }

    fun hasBadge(type: Int): Boolean {
        return getCommonModel().hasBadge(type)
    }

    fun clearBadge(type: Int) {
        getCommonModel().clearBadge(type)
    }

    fun updateBadge(type: Int) {
        getCommonModel().updateBadge(type)
    }

    private fun getCommonModel(): CommonModel {
        return commonModelLazy.value
    }

    override fun removeGroupSidebarListener(listener: GroupSidebarListener) {
        getFilterModel().removeGroupSidebarListener(listener)
    }

    override fun addGroupSidebarListener(listener: GroupSidebarListener) {
        getFilterModel().addGroupSidebarListener(listener)
    }

    override fun removeFilterListener(listener: FilterModel.FilterListener) {
        getFilterModel().removeFilterListener(listener)
    }

    override fun addFilterListener(listener: FilterModel.FilterListener) {
        getFilterModel().addFilterListener(listener)
    }

    override fun removeShortcutListener(listener: ShortcutListener) {
        getFilterModel().removeShortcutListener(listener)
    }

    override fun addShortcutListener(listener: ShortcutListener) {
        getFilterModel().addShortcutListener(listener)
    }

    override fun removeDataListener(listener: ShortcutDataListener) {
        getShortcutDataStore().removeDataListener(listener)
    }

    override fun addDataListener(listener: ShortcutDataListener) {
        getShortcutDataStore().addDataListener(listener)
    }

    override fun removeLoadListener(listener: FeedLoadListener) {
        loadListeners.remove(listener)
    }

    override fun addLoadListener(listener: FeedLoadListener) {
        loadListeners.add(listener)
    }

    override fun removeFeedLoadedListener(listener: FeedLoadedListener) {
        feedLoadedListeners.remove(listener)
    }

    override fun addFeedLoadedListener(listener: FeedLoadedListener) {
        feedLoadedListeners.add(listener)
    }

    override fun setFilterTabs(list: List<FeedTabItemData.TabItem>?) {
        getFilterModel().setFilterTabs(list)
    }

    /**
     * With isSelect true the steps run synchronously on the calling thread, always reload and
     * ignore any cache. With false the work is posted through changeFeedFilter, which prefers the
     * cache. The items machine reaches this through statusDependency.selectFilter.
     */
    fun selectFilter(type: FeedFilter, isSelect: Boolean) {
        val selectedFilter = type
        if (isSelect) {
            clearConflictingFilters(selectedFilter)
            getItemsStatusMachine().refreshFilter(selectedFilter)
            getItemsStatusMachine().clearTemporaryFeeds(selectedFilter)
            getItemsStatusMachine().reloadFilter(selectedFilter)
        } else {
            changeFeedFilter(selectedFilter)
        }
    }

    /**
     * Ignored unless fully initialized; a null specifyFilter falls back to the currently selected
     * filter from the filter model.
     */
    override fun loadIncremental(loadType: Int, specifyFilter: FeedFilter?) {
        if (initState.get() == INIT_INITIALIZED) {
            getItemsStatusMachine().loadIncremental(loadType, specifyFilter ?: getFilter())
        }
    }

    /**
     * Likewise dropped before onUserPrepared has marked the helper initialized.
     */
    override fun loadUnread(card: UIFeedCard?, filter: FeedFilter) {
        if (initState.get() == INIT_INITIALIZED) {
            getItemsStatusMachine().loadUnread(card, filter)
        }
    }

    /**
     * When the filter provider returns an empty list, the result is a one-element list holding the
     * selected filter, so validation never runs against an empty list.
     */
    private fun getAllFilters(): List<FeedFilter> {
        return getFilterStatusProvider().getFilters().ifEmpty {
            Log.i(TAG, "current filters is empty, fallback add currentFilter, ${getFilter()}")
            listOf(getFilter())
        }
    }

    private fun getShortcutStatusMachine(): ShortcutStatusMachine {
        return statusMachines[FeedBusiness.SHORTCUT] as ShortcutStatusMachine
    }

    private fun getShortcutDataStore(): ShortcutDataStore {
        return shortcutDataStoreLazy.value
    }

    private fun getFeedUiController(): FeedUiController {
        return feedUiControllerLazy.value
    }

    override fun getFilter(): FeedFilter {
        return getFilterModel().getFilter()
    }

    override fun getDefaultFilter(): FeedFilter {
        return getFilterModel().getDefaultFilter()
    }

    /**
     * Registered with all three machines during init. It forwards every event to each FeedListener
     * key, and some events also go to the badge or load listener collections.
     */
    inner class FeedListenerDispatcher : CacheListener {

        /**
         * FeedListeners get the whole map, but badge listeners get only the value stored under
         * FeedType.INBOX's number and are skipped when that key is missing. Example: with 5 for
         * INBOX and 2 for DONE, each badge listener receives 5.
         */
        override fun onBadgeChanged(badge: Map<Int, Int>) {
            feedListenerMap.keys.forEach { it.onBadgeChanged(badge) }
            badgeListeners.forEach { listener ->
                badge[FeedCard.FeedType.INBOX.number]?.let {
                    listener.onBadgeChange(it)
                }
            }
        }

        override fun onRecordRemoved(record: UpdateRecord?) {
            feedListenerMap.keys.forEach { it.onRecordRemoved(record) }
        }

        override fun onRecordAdded(record: UpdateRecord?) {
            feedListenerMap.keys.forEach { it.onRecordAdded(record) }
        }

        override fun onRecordChanged(updateRecord: UpdateRecord) {
            feedListenerMap.keys.forEach { it.onRecordChanged(updateRecord) }
        }

        /**
         * Every load-state change, whatever the loadType, also calls onFeedLoadStart on each load
         * listener and notifies the main dependency with the key conversation.
         */
        override fun onLoadStateChanged(feedType: FeedCard.FeedType?, loadType: LoadState.LoadType) {
            feedListenerMap.keys.forEach { it.onLoadStateChanged(feedType, loadType) }
            loadListeners.forEach { it.onFeedLoadStart() }
            FeedModule.getDependency().getMainDependency().notifyFeedLoaded("conversation")
        }

        override fun onStateChanged(state: LoadState, feedType: FeedCard.FeedType) {
            feedListenerMap.keys.forEach { it.onStateChanged(state, feedType) }
        }
    }

    /**
     * initState moves 0 to 1 in onUserPreparingCallback, 1 to 2 in onUserPrepared and back to 0 in
     * onUserDestroy; TAG resolves to Feed_Refactor_StatusMachineController.
     */
    companion object {
        // initState 的取值
        private const val INIT_IDLE = 0
        private const val INIT_INITIALIZING = 1
        private const val INIT_INITIALIZED = 2
        private val TAG = append("StatusMachineController")

        @JvmStatic
        fun append(tag: String): String {
            return "Feed_Refactor_$tag"
        }

        /**
         * Only DONE maps to the DONE feed type; every other filter, including MESSAGE and MUTE,
         * maps to INBOX.
         */
        fun getFeedType(feedFilter: FeedFilter): FeedCard.FeedType {
            return if (feedFilter == FeedFilter.DONE) FeedCard.FeedType.DONE else FeedCard.FeedType.INBOX
        }
    }
}
