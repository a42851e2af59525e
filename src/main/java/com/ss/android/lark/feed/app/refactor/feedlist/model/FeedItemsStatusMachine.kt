/*
 * Runs the feed item list as a state machine on top of a lazily built FeedItemsDataStore. Each
 * State maps to one handler, and dispatch(event) takes a lock and asks the target state's handler
 * whether it accepts the event; if it does, dispatch records the new state and calls that
 * handler's enter(). Push results arrive from FeedItemsPushModel through controllerListener, and
 * applyPushInfo() writes them into the store, whose updates come back as UI_UPDATE_STATUS
 * transitions. Loaders built by filterLoader() and cursorLoader() write load state, feeds and
 * cursors through statusDependency. The expected order is initialize(), then onReady() to enter
 * INITIALIZED, and release() to reach DESTROYED.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.bytedance.lark.rustclient.api.RustClient
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.ChatFeedPreview
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.FeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.FeedLogUtils
import com.ss.android.lark.feed.app.model.loader.CursorDataLoader
import com.ss.android.lark.feed.app.model.loader.CursorLoader
import com.ss.android.lark.feed.app.model.loader.FilterDataLoader
import com.ss.android.lark.feed.app.model.loader.FilterLoader
import com.ss.android.lark.feed.app.model.loader.LoaderBase
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushInfo
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushListener
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.FeedDataSource
import com.ss.android.lark.feed.app.refactor.controller.FeedStateMachine
import com.ss.android.lark.feed.app.refactor.controller.StatusController
import com.ss.android.lark.feed.app.refactor.controller.FeedListController
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.ItemsUpdateListener
import com.ss.android.lark.feed.app.refactor.controller.StatusDependency
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadBusiness
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadStatus
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.UiUpdateData
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.ItemsUIUpdateStatus
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.UnknownStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.InitializedStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.PreLoadStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadEndStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.DestroyedStatusHandler
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.IdleStatusHandler
import com.ss.android.lark.feed.service.impl.FeedCardAction
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.feed.service.impl.FeedRemoveItem
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.log.Log

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.ScheduledExecutorService

/**
 * dependency supplies the selected and current filters, the executor, the filter setting name and
 * push forwarding. rustClient feeds only the push model, and remoteSource serves the badge request
 * and the filter and cursor data loaders.
 */
class FeedItemsStatusMachine(val userId: String, val dependency: FilterIdResolver.StatusDependency, private val rustClient: RustClient, private val remoteSource: FeedService) :
        StatusController, FilterIdResolver {

    companion object {
        /**
         * BadgeErrorConsumer also logs under this tag.
         */
        val TAG = FeedTagHelper.append("ItemsStatusMachine")
    }

    /**
     * Starts the push model, then subscribes to badges. The subscription goes into disposables so
     * that destroy() disposes it.
     */
    override fun initialize() {
        // feedController is declared further down, but as a property initializer it has already
        // been built when the constructor returns, so it is set by the time this runs.
        feedController.initialize()
        // On failure BadgeErrorConsumer only logs a warning, so a failed badge request leaves the
        // machine's state unchanged.
        val feedBadge = remoteSource.getAllBadge().subscribe(BadgeResponseConsumer, BadgeErrorConsumer)
        disposables.add(feedBadge)
    }

    /**
     * Only dispatch() takes this monitor. Store reads and writes made by the other methods are not
     * guarded by it.
     */
    private val lock = Any()
    /**
     * Every update record the data store reports is turned into a UI_UPDATE_STATUS transition
     * through updateUi(UpdateRecord?).
     */
    val updateCallback = object : FeedItemsDataStore.DataStoreDependency {
        // A null record reaches updateUi(), which falls back to the current filter's record.
        override fun onUpdate(updateRecord: UpdateRecord?) {
            this@FeedItemsStatusMachine.updateUi(updateRecord)
        }
    }
    /**
     * The data store is built on the first getDataStore() call. All delegation below goes through
     * getDataStore(), never this field directly.
     */
    private val controllerLazy = lazy { FeedItemsDataStore(userId, dependency, updateCallback) }
    /**
     * Holds a single FeedCardCache, which ItemsStatusFactory builds the first time value is read.
     */
    private val itemsFactoryLazy = lazy(ItemsStatusFactory)
    /**
     * Volatile so that getState() on any thread sees the latest value. The only write is inside
     * dispatch(), under lock.
     */
    @Volatile
    private var state = State.UNKNOWN_STATUS
    /**
     * Collects the badge subscription and is handed to every CursorDataLoader that cursorLoader()
     * creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each handler gets this machine. Keys are the target states that dispatch(event) looks up, one
     * handler per State.
     */
    private val statusMapLazy = lazy {
        // The map is built lazily, on the first getStatusHandlers() call, so each handler receives
        // this only after construction has finished.
        mapOf<State, ItemsStatusHandler>(
                State.UNKNOWN_STATUS to UnknownStatusHandler(this),
                State.INITIALIZED_STATUS to InitializedStatusHandler(this),
                State.PRE_LOAD_STATUS to PreLoadStatusHandler(this),
                State.LOAD_END_STATUS to LoadEndStatusHandler(this),
                State.UI_UPDATE_STATUS to ItemsUIUpdateStatus(this),
                State.IDLE_STATUS to IdleStatusHandler(this),
                State.LOAD_STATUS to LoadStatusHandler(this),
                State.DESTROYED_STATUS to DestroyedStatusHandler(this)
        )
    }
    private val items = mutableListOf<Any>()
    private fun getStatusHandlers(): Map<State, ItemsStatusHandler> {
        return statusMapLazy.value
    }

    private fun transitToInitialized() {
        // The selected filter is read at the moment onReady() fires, not at construction.
        val initializedEntity = InitializedStatusHandler.InitializedEntity(dependency.selectedFilter())
        transitTo(initializedEntity, State.INITIALIZED_STATUS)
    }

    override fun onReady() {
        transitToInitialized()
    }

    override fun needLoad(): Boolean {
        // Returns true when the store holds no INBOX cache for the current filter. For example, on
        // a fresh store this is true, so a load is needed.
        return !hasFeedCache(FeedCard.FeedType.INBOX, getCurrentFilter())
    }

    override fun getBadgeCounts(): Map<Int, Int> {
        return getDataStore().getCountMap()
    }

    override fun getCurrentRecord(): UpdateRecord {
        // Keyed by the current filter, whereas getInboxRecord() is keyed by the INBOX feed type.
        return getFilterUpdateRecord(getCurrentFilter())
    }

    override fun getInboxRecord(): UpdateRecord {
        return getUpdateRecord(FeedCard.FeedType.INBOX)
    }

    override fun getLoadState(): LoadState {
        // Falls back to a fresh LoadState() when the store has none for INBOX, so callers never
        // receive null.
        return getLoadState(FeedCard.FeedType.INBOX) ?: LoadState()
    }

    override fun getState(): State {
        return state
    }

    override fun getExecutor(): ScheduledExecutorService? {
        // May return null when dependency supplies no executor.
        return dependency.executor()
    }

    override fun getHandlers(): Map<State, ItemsStatusHandler> {
        return getStatusHandlers()
    }

    /** The user is gone: the machine moves to DESTROYED, whose handler destroys it. */
    override fun release() {
        transitTo(Unit, State.DESTROYED_STATUS)
    }

    override fun refreshUi() {
        // Passing null makes updateUi(UpdateRecord?) use the record of the current filter.
        updateUi(null)
    }

    override fun getPushModel(): FeedListController {
        return feedController
    }

    override fun getDataSource(): FeedDataSource {
        return getDataStore()
    }

    fun getDataStore(): FeedListModel {
        // The first call builds the FeedItemsDataStore. Kotlin's default lazy is synchronized, so
        // concurrent first calls still create only one store.
        return controllerLazy.value
    }

    /**
     * Must stay declared before feedController, because that initializer reads this property.
     * Property initializers run in declaration order, so moving it below would hand the push model
     * a null listener.
     */
    private val controllerListener = object : FeedItemsPushModel.PushDependency {
        override fun onPushReceived(pushInfo: FeedPushInfo) {

            dependency.onPushInfo(pushInfo)
        }

        override fun setLoading(influenceType: FeedCard.FeedType, loadType: LoadState.LoadType, isSuccess: Boolean) {
            this@FeedItemsStatusMachine.loadFeeds(influenceType, loadType, isSuccess)
        }

        override fun onPushCompleted(pushInfo: FeedPushInfo) {
            // The push info is stamped with the filter setting digest before it reaches the push
            // handling below.
            pushInfo.filterSettingMd5 = dependency.filterSettingName()
            // applyPushInfo() throws IllegalArgumentException unless previewProvider is a
            // PushFeedCardInfo.
            this@FeedItemsStatusMachine.applyPushInfo(pushInfo)
        }

        override fun updateAvatar(avatarKey: String, chatId: String) {
            this@FeedItemsStatusMachine.replaceFeedId(avatarKey, chatId)
        }
    }

    /**
     * dependency.executor() is called inside the lambda, so the push model gets whatever executor
     * dependency returns at each call.
     */
    private val feedController = FeedItemsPushModel(rustClient, FeedStateMachine.StatusDependency { dependency.executor() }, controllerListener)
    /**
     * Handed to FilterLoader and CursorLoader as their route into the store. Null feed types make
     * both setLoadState overloads return early, while getFeedCursor defaults a null type to INBOX
     * and a null filter to the current filter.
     */
    val statusDependency: StatusDependency = (object : StatusDependency {
        override fun setLoadState(influenceType: FeedCard.FeedType?, loadType: LoadState.LoadType, isSuccess: Boolean) {
            // With a null influenceType, the elvis return leaves the method before the store is
            // touched.
            getDataStore().setLoadStateAndNotify(influenceType ?: return, loadType, isSuccess)
        }

        override fun setLoadState(influenceType: FeedCard.FeedType?, loadType: LoadState.LoadType) {
            // Same null rule as the overload above; this one records the load type without a
            // success flag.
            getDataStore().setLoadState(influenceType ?: return, loadType)
        }

        override fun updateFeeds(items: List<UIFeedCard>) {
            getDataStore().addFeeds(items)
        }

        override fun updateTempFeedIds(items: List<UIFeedCard>, filter: FeedFilter?, canTempFeedIds: List<String>) {
            // A null filter is logged and the items are dropped. canTempFeedIds passes to the
            // store unchanged.
            if (filter == null) {
                Log.i(TAG, "feedFilter is null when update feed-items")
                return
            }
            getDataStore().filterFeeds(items, filter, canTempFeedIds)
        }

        override fun hasFeedCache(influenceType: FeedCard.FeedType?, filter: FeedFilter?): Boolean {
            return this@FeedItemsStatusMachine.hasFeedCache(influenceType, filter)
        }

        override fun getFeedCursor(type: FeedCard.FeedType?, filter: FeedFilter?): CursorInfo {
            return getDataStore().getFeedCursor(type ?: FeedCard.FeedType.INBOX, filter ?: getCurrentFilter())
        }

        override fun clearInvalidCards() {
            // FilterLoader's onStart() reaches this through getItemsDependency(), right after
            // marking a LOCAL load.
            getDataStore().clear()
        }

        override fun updatePageInfo(type: FeedCard.FeedType?, filter: FeedFilter?, callback: CursorCallback?) {
            this@FeedItemsStatusMachine.updateFeedCursor(type, filter, callback)
        }

        override fun containsFeed(filter: FeedFilter?, feedPreview: UIFeedCard): Boolean {
            return getDataStore().containsFeed(filter, feedPreview)
        }

        override fun getFeedCount(feedType: FeedCard.FeedType?, filter: FeedFilter?, filterSeq: Long): Int {
            // filterSeq is passed as the rankTime argument of the machine's getFeedCount().
            return this@FeedItemsStatusMachine.getFeedCount(feedType, filter, filterSeq)
        }
    })

    /**
     * Returns the same statusDependency instance on every call.
     */
    fun getItemsDependency(): StatusDependency = statusDependency


    /**
     * Read from dependency on every call, so it can change between calls. needLoad(),
     * getCurrentRecord(), updateUi(null) and statusDependency.getFeedCursor all rely on it.
     */
    fun getCurrentFilter(): FeedFilter = dependency.currentFilter()


    fun commitPending() {
        getDataStore().refresh()
    }


    fun discardPending() {
        getDataStore().release()
    }


    /**
     * Model被销毁
     */
    override fun destroy() {
        // super.destroy() runs first. clear() then disposes the badge subscription and every
        // cursor-loader request that shares disposables, while leaving the container usable.
        super.destroy()
        disposables.clear()
    }

    override fun isReady(): Boolean {
        return super.isReady()
    }

    /**
     * Writes one completed push into the store. It sets the INBOX unread count, applies the card
     * actions with both filter-setting digests, removes the listed feeds, and then logs the
     * actions.
     */
    fun applyPushInfo(pushInfo: FeedPushInfo) {
        // require throws IllegalArgumentException for any other payload type, and feedPushInfo
        // below relies on it.
        require(pushInfo.previewProvider is PushFeedCardInfo) {
            "fragment should be TeamFeedFragment, but actually " + pushInfo.previewProvider.javaClass.simpleName
        }
        val feedPushInfo = pushInfo.previewProvider
        // Each total/filter pair is read from the same field (unread, muteUnread), so the two
        // values of a pair are equal and are shown separately only in the log line.
        val totalFeedCount = pushInfo.unread
        val filterFeedCount = pushInfo.unread
        val totalFeedMuteCount = pushInfo.muteUnread
        val filterFeedMuteCount = pushInfo.muteUnread
        // True when muteUnread is above 0. It is used only to choose the sign of the stored count
        // below.
        val isMuteFeedUpdate = totalFeedMuteCount > 0
        val updateFilterInfos = FeedLogUtils.formatFilterInfos(pushInfo.filtersInfo)
        val feedMd5 = feedPushInfo.getFilterSettingMd5()
        Log.i(TAG, "totalCount=$totalFeedCount filterCount=$filterFeedCount totalMuteCount=$totalFeedMuteCount filterMuteCount=$filterFeedMuteCount updateFilterInfos=$updateFilterInfos md5=$feedMd5")

        // 过滤后数量为 0 且有免打扰更新时，用负的免打扰数量
        val count = if (filterFeedCount == 0 && isMuteFeedUpdate) -filterFeedMuteCount else filterFeedCount

        // Worked cases: unread 0 and muteUnread 3 store -3; unread 5 and muteUnread 3 store 5;
        // unread 0 and muteUnread 0 store 0.
        getDataStore().setUnreadCount(FeedCard.FeedType.INBOX, count)

        val actions = feedPushInfo.getUpdateFeedCardActions()
        val removeFeeds = feedPushInfo.getRemoveFeeds()

        // The first digest is the one onPushCompleted stamped from dependency.filterSettingName();
        // the second comes from the preview provider. The store receives both.
        getDataStore().applyFeedCardActions(actions, pushInfo.filterSettingMd5, feedPushInfo.getFilterSettingMd5())
        getDataStore().removeFeeds(removeFeeds)

        // toMutableList() makes a new list, so the logging step works on a copy, not on the list
        // given to the store.
        logPushActions(actions.toMutableList(), removeFeeds)
    }

    /**
     * Mirrors addListener(listener): the same listener touches both data-store lists and the UI
     * update handler. Keep the two methods paired. The cast holds because the map binds
     * UI_UPDATE_STATUS to ItemsUIUpdateStatus.
     */
    fun removeListener(listener: ItemsUpdateListener) {
        getDataStore().removeListener(listener)
        getDataStore().detachListener(listener)
        (getStatusHandlers()[State.UI_UPDATE_STATUS] as ItemsUIUpdateStatus).removeListener(listener)
    }

    /**
     * A full reload always starts at sequence 0 and is sent through transitTo(), not through
     * postTransit() as incremental and unread loads are.
     */
    fun reloadFilter(filter: FeedFilter) {
        val loadStatus = LoadStatus(filter, LoadBusiness.RELOAD, 0)
        transitTo(loadStatus, State.LOAD_STATUS)
    }

    /**
     * Each call builds a new FilterLoader with its own FilterDataLoader on remoteSource, so
     * loaders are not shared between filters or calls.
     */
    fun filterLoader(filter: FeedFilter): FilterLoader {
        val tag = FeedTagHelper.getFeedType(filter)
        // The tag is also the influence type for load-state bookkeeping. onStart() marks a LOCAL
        // load as begun and then calls getDataStore().clear(). onSuccess() and onFail() record
        // success and failure.
        return FilterLoader(tag, filter, statusDependency,
                object : LoaderBase.Listener {
                    override fun onStart() {
                        getItemsDependency().setLoadState(tag, LoadState.LoadType.LOCAL)
                        getItemsDependency().clearInvalidCards()
                    }

                    override fun onSuccess() {
                        getItemsDependency().setLoadState(tag, LoadState.LoadType.LOCAL, true)
                    }

                    override fun onFail() {
                        getItemsDependency().setLoadState(tag, LoadState.LoadType.LOCAL, false)
                    }
                },
                FilterDataLoader(tag, remoteSource))
    }

    fun cursorLoader(filter: FeedFilter): CursorLoader {
        val tag = FeedTagHelper.getFeedType(filter)
        // This loader gets no listener. Its data loader shares disposables, so destroy() cancels
        // its pending requests.
        return CursorLoader(tag, filter, statusDependency, null, CursorDataLoader(tag, remoteSource, disposables))
    }

    fun applyFilter(filter: FeedFilter) {
        // Delegates to the store's removeFilter() for this filter.
        getDataStore().removeFilter(filter)
    }

    fun refreshFilter(filter: FeedFilter) {
        // Delegates to the store's resetCursor() for this filter.
        getDataStore().resetCursor(filter)
    }

    /**
     * Only queries the store: the result is hasMore(filter).
     */
    fun clearTemporaryFeeds(filter: FeedFilter): Boolean = getDataStore().hasMore(filter)

    /**
     * 不能在initial 之前调用
     */
    override fun dispatch(event: StatusEvent<*>) {
        // The lock covers the check, the state write, enter() and onTransited(), so a second event
        // waits until the first has finished. A handler that dispatches again from enter() on the
        // same thread re-enters, because Java monitors are reentrant.
        synchronized(lock) {
            // While isReady() is false, every event is refused and only logged. So this must not
            // run before initialization.
            val result = if (isReady()) {
                // The target state's handler decides, and a state missing from the map counts as a
                // refusal. For example, an event toward LOAD_STATUS passes only if
                // LoadStatusHandler.accepts(event) returns true.
                getStatusHandlers()[event.toState]?.accepts(event) ?: false
            } else {
                false
            }
            if (result) {
                Log.i(TAG, "${hashCode()}, Feed items：from ${event.fromState.name} to ${event.toState.name}")
                // state is written before the new handler's enter(event) runs, so anything it reads
                // through getState() already sees the target state.
                state = event.toState
                val statusHandler = getStatusHandlers()[state]
                statusHandler?.enter(event)
                // Runs after enter(), so onTransited() sees the handler's work already done.
                onTransited(event)
            } else {
                Log.i(TAG, "${hashCode()}, Failed to transfer status of ${event.toState.name} from ${event.fromState.name}")
            }
        }
    }

    fun getUpdateRecord(feedType: FeedCard.FeedType): UpdateRecord {
        return getDataStore().getUpdateRecord(feedType)
    }

    fun getLoadState(feedType: FeedCard.FeedType?): LoadState? {
        // A null type returns null without asking the store; getLoadState() above turns that null
        // into a fresh LoadState.
        return getDataStore().getLoadState(feedType ?: return null)
    }

    /**
     * Counterpart of removeListener(listener). Any new registration point must be added to both.
     */
    fun addListener(listener: ItemsUpdateListener) {
        getDataStore().addListener(listener)
        getDataStore().attachListener(listener)
        (getStatusHandlers()[State.UI_UPDATE_STATUS] as ItemsUIUpdateStatus).addListener(listener)
    }

    fun getFilterUpdateRecord(filter: FeedFilter): UpdateRecord {
        return getDataStore().getFilterUpdateRecord(filter)
    }

    override fun removePushListener(pushListener: FeedPushListener) {
        feedController.removeFeedEntityListener(pushListener)
    }

    override fun getFeedCard(feedCardKey: String?): UIFeedCard? {
        // A null key returns null without reaching the store.
        if (feedCardKey == null) {
            return null
        }
        return getDataStore().getFeedCard(feedCardKey)
    }

    fun applyUpdateRecord(updateRecord: UpdateRecord?) {
        // A null record is ignored and the store is not called.
        getDataStore().applyUpdateRecord(updateRecord ?: return)
    }

    /**
     * The record travels as the transition data for UI_UPDATE_STATUS, wrapped in UiUpdateData.
     */
    fun updateUi(updateRecord: UpdateRecord?) {
        // With no record given, the record of getCurrentFilter() is used.
        val record = updateRecord ?: getFilterUpdateRecord(getCurrentFilter())
        val uiUpdateData = UiUpdateData(record)
        transitTo(uiUpdateData, State.UI_UPDATE_STATUS)
    }

    override fun getUpdateRecordFor(filter: FeedFilter?): UpdateRecord? {
        // Unlike getFilterUpdateRecord(), this accepts a null filter and answers null.
        if (filter == null) {
            return null
        }
        return getDataStore().getFilterUpdateRecord(filter)
    }

    override fun isFeedTypeLoaded(feedType: FeedCard.FeedType?): Boolean {
        // A null type answers false without asking the store.
        return getDataStore().isFeedTypeLoaded(feedType ?: return false)
    }

    override fun addPushListener(pushListener: FeedPushListener?) {
        // A null listener is ignored.
        feedController.addFeedEntityListener(pushListener ?: return)
    }

    /**
     * Appends one bracketed summary of a card. Box cards get a marker with no separator, so they
     * start as "[boxfeedid=..."; the "sendStatus:" label prints mutexMarkType.
     */
    private fun appendFeedLog(feedPreview: UIFeedCard, builder: StringBuilder) {
        builder.apply {
            append("[")
            if (feedPreview.type == FeedCard.Type.BOX) {
                append("boxfeed")
            }
            append("id=")
            append(feedPreview.id)
            append(",etp:")
            append(feedPreview.type)
            append(",rt:")
            append(feedPreview.rankTime)
            append(",topRankTime:")
            append(feedPreview.onTopRankTime)
            append(",dt:")
            append(feedPreview.displayTime)
            append(",ut:")
            append(feedPreview.updateTime)
            append(",mark:")
            append(feedPreview.markType)
            append(",isRemind:")
            append(feedPreview.isRemind)
            append(",sendStatus:")
            append(feedPreview.mutexMarkType)
            append(",bg:")
            append(feedPreview.unreadCount)
            append(",avatar:")
            append(feedPreview.avatarKey)
            append(",isFlag:")
            append(feedPreview.isFlag)
            append(",type:")
            append(feedPreview.feedType)
            append(", bizType:")
            append(feedPreview.bizType)
            append(", bizId:")
            append(feedPreview.bizId)
            append(",boxid:")
            append(feedPreview.parentCardId)
            append(",digestMessage:")
            append(CollectionUtils.isNotEmpty(feedPreview.digestMessage))
            append(",draftDigestMessage:")
            // Cards that are not FeedPreview print an empty value after the label.
            append(if (feedPreview is FeedPreview) CollectionUtils.isNotEmpty(feedPreview.draftDigestMessage) else "")
            append(",hasFocus:")
            // as? yields null for any other type, so those cards print false.
            append((feedPreview as? ChatFeedPreview)?.focusInfo != null)
            append(",extraData：")
            append(feedPreview.log)
            append("]")
        }

    }

    /**
     * loadIncremental() and loadUnread() go through postTransit(), while reloadFilter(),
     * updateUi(), onReady() and release() use transitTo().
     */
    override fun <D> postTransit(data: D, sourceId: State) {
        super.postTransit(data, sourceId)
    }

    override fun <D> transitTo(data: D, targetId: State) {
        super.transitTo(data, targetId)
    }

    /**
     * Logs removals on one line and all actions on another. Each part is skipped when its list is
     * empty, and a null action list prefixes the removal line with "only".
     */
    private fun logPushActions(actions: MutableList<FeedCardAction>?, removeFeeds: List<FeedRemoveItem>) {
        if (!CollectionUtils.isEmpty(removeFeeds)) {
            val sb = StringBuilder(32)
            if (actions == null) {
                sb.append("only")
            }
            sb.append(" removeFeeds =")
                    .append(removeFeeds.toString())
            Log.i(TAG, "$sb")
        }

        if (actions.isNullOrEmpty()) {
            return
        }
        // Capacity assumes about 128 characters per action; for example, 3 actions start at 384.
        // StringBuilder grows past that if needed.
        val sb = StringBuilder(actions.size * 128)
        sb.append("feedPreview-Count:").append(actions.size)
        for (feedCardAction in actions) {

            appendFeedLog(feedCardAction.getFeedCard(), sb)
            if (feedCardAction.getFilterActions() == null) {
                sb.append(",filterActionMap=null")
            } else {
                sb.append("filterActionMap={")
                // Each filter key is looked up in the map again, and a missing or null action
                // prints "null".
                feedCardAction.getFilterActions()!!.keys.forEach { feedFilter ->

                    val action = feedCardAction.getFilterActions()!![feedFilter]
                    sb
                            .append("[")
                            .append(feedFilter)
                            .append(" : ")
                            .append(action?.value?.toString() ?: "null")
                            .append("]")
                }
                sb.append("}")
            }
        }
        Log.i(TAG, sb.toString())
    }

    fun loadIncremental(seq: Int, filter: FeedFilter) {
        // The sequence comes from the caller, unlike reloadFilter(), which always passes 0.
        val loadStatus = LoadStatus(filter, LoadBusiness.INCREMENTAL_LOAD, seq)
        postTransit(loadStatus, State.LOAD_STATUS)
    }

    fun loadUnread(feedCard: UIFeedCard?, filter: FeedFilter) {
        // The third positional argument is left at LoadStatus's default; feedCard is passed by
        // name and may be null.
        val loadStatus = LoadStatus(filter, LoadBusiness.UNREAD_LOAD, feedCard = feedCard)
        postTransit(loadStatus, State.LOAD_STATUS)
    }

    fun hasFeedForFilter(feedType: FeedCard.FeedType?, feedFilter: FeedFilter?): Boolean {
        // Same result as hasFeedCache() for the same arguments.
        return hasFeedCache(feedType, feedFilter)
    }

    fun hasFeedCache(feedType: FeedCard.FeedType?, feedFilter: FeedFilter?): Boolean {
        // A null type or filter answers false; otherwise the store decides.
        return getDataStore().hasFeedCache(feedType ?: return false, feedFilter ?: return false)
    }

    fun replaceFeedId(avatarKey: String?, chatId: String?) {
        // Nulls become empty strings before they reach the store.
        getDataStore().replaceFeedId(avatarKey.orEmpty(), chatId.orEmpty())
    }

    fun getFeedCount(influenceType: FeedCard.FeedType?, feedFilter: FeedFilter?, rankTime: Long): Int {
        // A null type defaults to INBOX, while a null filter is passed to the store as is.
        return getDataStore().getFeedCount(influenceType ?: FeedCard.FeedType.INBOX, feedFilter, rankTime)
    }

    fun loadFeeds(influenceType: FeedCard.FeedType?, loadType: LoadState.LoadType, isSuccess: Boolean) {
        // A null type is ignored. controllerListener.setLoading reaches the store through here,
        // and statusDependency's three-argument setLoadState makes the same store call.
        getDataStore().setLoadStateAndNotify(influenceType ?: return, loadType, isSuccess)
    }

    fun updateFeedCursor(feedType: FeedCard.FeedType?, filter: FeedFilter?, cursorCallback: CursorCallback?) {
        // A null type or filter leaves the store untouched; cursorCallback may be null.
        getDataStore().updateFeedCursor(feedType ?: return, filter ?: return, cursorCallback)
    }
}
