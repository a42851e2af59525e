/*
 * Keeps a store of feed cards keyed by id, plus per-filter id sets, cursors, load states and badge
 * counts, and builds sorted UpdateRecord snapshots from them. Cards come in through filterFeeds, a
 * pulled page for one filter, or through applyFeedCardActions, pushed cards with an action per
 * filter. Both paths skip cards the current user cannot see, and a card is stored only if its
 * updateTime is not older than the time already kept in updateTimes. Each change goes through
 * dispatchRecord, which bumps updateCounter and calls dataStoreDependency.onUpdate unless refresh
 * has paused notification and release has not yet resumed it. The listener can then read
 * getUpdateRecord or getFilterUpdateRecord, whose snapshots carry the counter as their sequence.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import android.text.TextUtils
import com.bytedance.lark.pb.feed.v1.FeedCardPushInfo
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.ChatFeedPreview
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.FeedPreview
import com.ss.android.lark.feed.app.entity.ThreadFeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.packer.FeedCardCache
import com.ss.android.lark.feed.app.model.cache.BadgeCache
import com.ss.android.lark.feed.app.model.cache.ICache
import com.ss.android.lark.feed.app.model.cache.LoadStateCache
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.RankCache
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import com.ss.android.lark.feed.app.refactor.controller.CardCacheHolder
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.feed.app.refactor.feedlist.model.a.CursorStore
import com.ss.android.lark.feed.app.refactor.feedlist.model.a.CursorStoreApi
import com.ss.android.lark.feed.app.refactor.feedlist.model.filtercache.FilterIdCache
import com.ss.android.lark.feed.app.refactor.feedlist.model.filtercache.FilterIdCacheImpl
import com.ss.android.lark.feed.app.statistics.feed.FeedStatistics
import com.ss.android.lark.feed.visibility.FeedVisibility
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.feed.service.impl.FeedCardAction
import com.ss.android.lark.feed.service.impl.FeedRemoveItem
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 本地数据管理层, 维护原始卡片列表
 */
class FeedItemsDataStore : FeedListModel {
    /**
     * 需外乎提供用户信息
     */
    private val currentUserId: String

    /**
     * Last accepted updateTime per feed id, written by updateCardCache, removeFeeds and
     * markCardRemoved. Anything older is rejected: with 100 stored, a push at 90 is ignored, while
     * 100 or more passes.
     */
    private val updateTimes = ConcurrentHashMap<String, Long>()
    private val statusDependency: FilterIdResolver.StatusDependency

    /**
     * Sequence of the last record passed on by applyUpdateRecord; Volatile so other threads read
     * the latest value.
     */
    @Volatile
    private var lastPushedSeq: Long = 0

    /**
     * 过滤+cursor
     */
    private val filterOperator: FilterIdCache
    /**
     * Cursors per feed type and filter, used for load-more requests and as the cutoff time in
     * getFilterUpdateRecord.
     */
    private val cursorHelper: CursorStoreApi

    /**
     * 存储FeedCard缓存
     */
    private val cardCache: CardCacheHolder = CardCacheHolder.Companion.getInstance()

    /**
     * Built on first access; with LazyThreadSafetyMode.NONE that creation takes no lock.
     */
    private val lazyHelper: Lazy<FeedCardCache> = lazy(mode = LazyThreadSafetyMode.NONE) { FeedCardCache() }
    /**
     * These four concurrent sets are registered in the constructor as the temp sets for UNREAD,
     * AT_ME, MESSAGE and UNREAD_OVER_DAYS, so clearing through tempIdsByFilter clears these same
     * objects.
     */
    private val atMeIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    private val unreadIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    private val overdueIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    private val messageIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * 临时过滤ID集合+不可过滤ID集合
     */
    private val canTempIdsByFilter: MutableMap<FeedFilter, MutableSet<String>> = ConcurrentHashMap(10)
    /**
     * Ids kept under a filter for now after a TempOrRemove push. An id only lands here if
     * canTempIdsByFilter marks it as allowed to stay temporarily. hasMore later drops these ids
     * from the filter.
     */
    private val tempIdsByFilter: MutableMap<FeedFilter, MutableSet<String>> = ConcurrentHashMap(10)
    /**
     * Ids left out of getFeedCount totals. collectHiddenIds fills it when a filter is removed, and
     * addFeeds takes ids back out.
     */
    private val hiddenIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * LoadState缓存
     */
    private val loadStateCache: LoadStateCache = LoadStateCache()

    // 每次真正更新，更新数据序号+1，用于记录事件序号
    private val updateCounter = AtomicLong(0)

    private val rankCache = RankCache()

    private val delayMillis = 500L

    /**
     * 刷新通知标志
     */
    @Volatile
    private var notifyPaused: Boolean = false
    /**
     * Receives onUpdate for every dispatch made while notification is not paused.
     */
    private val dataStoreDependency: DataStoreDependency
    /**
     * 缓存FeedItem的UnreadCount数据
     */
    private val badgeCache = BadgeCache()

    /**
     * The record is null for dispatches raised inside the store, and it is the caller's record for
     * applyUpdateRecord.
     */
    interface DataStoreDependency {

        fun onUpdate(record: UpdateRecord?)
    }

    /**
     * Cursor store and filter id cache are created per instance, while cardCache comes from the
     * shared CardCacheHolder instance. Only the four registered filters start with a temp set;
     * other filters get one when handleTempAction first needs it.
     */
    constructor(
            currentUserId: String,
            statusDependency: FilterIdResolver.StatusDependency,
            dataStoreDependency: DataStoreDependency
    ) {
        this.currentUserId = currentUserId
        this.statusDependency = statusDependency
        this.dataStoreDependency = dataStoreDependency
        this.cursorHelper = CursorStore()
        this.filterOperator = FilterIdCacheImpl()
        this.tempIdsByFilter[FeedFilter.UNREAD] = unreadIds
        this.tempIdsByFilter[FeedFilter.AT_ME] = atMeIds
        this.tempIdsByFilter[FeedFilter.MESSAGE] = messageIds
        this.tempIdsByFilter[FeedFilter.UNREAD_OVER_DAYS] = overdueIds
    }

    /**
     * Only detaches listeners; cards, id sets and badge counts stay as they are.
     */
    override fun clearCaches() {
        loadStateCache.clearListeners()
        badgeCache.clearListeners()
        Log.i(TAG, "cleared listeners of badgeCache and loadStateCache")
    }

    /**
     * Drops every cached card whose updateTime is -1 and leaves the rest.
     */
    override fun clear() {
        for ((key, value) in cardCache) {
            if (value.updateTime == -1L) {
                cardCache.remove(key)
                Log.i(TAG, "clearInvalidCache:$key")
            }
        }
    }

    /**
     * Pauses notification: later dispatches still advance updateCounter but skip onUpdate until
     * release.
     */
    override fun refresh() {
        notifyPaused = true
    }

    /**
     * Resumes notification without a catch-up dispatch, so changes made while paused reach the
     * listener with the next dispatch.
     */
    override fun release() {
        notifyPaused = false
    }

    /**
     * Returns badgeCache's own map, not a copy made here.
     */
    override fun getCountMap(): Map<Int, Int> {

        return badgeCache.badgeCount
    }

    /**
     * Adds each id of the filter whose cached card has a known type to hiddenIds. Ids with no
     * cached card are never reached, because the loop walks the cache. The shared set itself is
     * returned, and it keeps growing across calls.
     */
    private fun collectHiddenIds(type: FeedFilter): Set<String> {
        val filterIdSet = filterOperator.getIds(type)
        val cache = cardCache
        for ((key, value) in cache) {
            if (value.type != FeedCard.Type.UNKNOWN) {
                if (filterIdSet.contains(key)) {
                    hiddenIds.add(key)
                }
            }
        }
        return hiddenIds
    }

    /**
     * The cutoff passed to filterActiveFeedList, taken from the load-more cursor of that filter.
     */
    private fun getCursorTime(type: FeedFilter): Long {
        return cursorHelper.getRealLoadMoreCursor(type)
    }

    /**
     * Walks every card of the feed type and skips removed ones. It adds only top-level cards,
     * where parentCardId is empty or "0", and sorts them by UIFeedCard's natural order. isEmpty
     * turns false for any known-type card, child cards included. So a type holding only known
     * child cards gives an empty list with isEmpty false.
     */
    override fun getUpdateRecord(feedType: FeedCard.FeedType): UpdateRecord {
        val list = ArrayList<UIFeedCard>()
        var isEmpty = true
        for (value in cardCache.values) {
            if (value.feedType !== feedType) {
                continue
            }
            if (FeedRemoveItem.isRemoved(value)) {
                continue
            }
            // 区分是否是子卡片
            if (TextUtils.isEmpty(value.parentCardId) || value.parentCardId == "0") {
                addToList(list, value)
            }
            // 仅在外层卡片发生改变时刷新
            if (value.type != FeedCard.Type.UNKNOWN) {
                isEmpty = false
            }
        }

        //排序
        list.sort()
        val updateRecord = UpdateRecord()
        updateRecord.setFeedType(feedType)
        updateRecord.setItems(list)
        updateRecord.setEmpty(isEmpty)
        updateRecord.setUpdateSeq(updateCounter.get())
        updateRecord.setUserId(currentUserId)
        // DONE maps to index 1 and filter DONE; every other feed type maps to 0 and INBOX.
        updateRecord.setFeedTypeIndex(feedTypeToInt(feedType))
        updateRecord.setFilter(feedTypeToFilter(feedType))
        return updateRecord
    }

    /**
     * Items older than the stored updateTime are skipped. Otherwise the new time is recorded even
     * if removeId then finds nothing, which blocks older pushes for that id. One dispatch follows,
     * and only if some removeId reported a change.
     */
    override fun removeFeeds(items: List<FeedRemoveItem>) {
        if (CollectionUtils.isEmpty(items)) {
            return
        }
        var needDispatch = false
        for (item in items) {
            val oldUpdateTime = updateTimes[item.feedId]
            if (oldUpdateTime != null && item.updateTime < oldUpdateTime) {
                Log.w(TAG, "remove feed failed, updateTime is too old, feedId=" + item.feedId +
                        ", oldUpdateTime=" + oldUpdateTime + ", newUpdateTime=" + item.updateTime)
                continue
            }
            updateTimes[item.feedId] = item.updateTime
            // The non-short-circuit or runs removeId for every item, even after needDispatch is
            // already true.
            needDispatch = needDispatch or filterOperator.removeId(item.feedId)
        }
        if (needDispatch) {
            dispatchRecord()
        }
    }

    /**
     * Synchronized on this instance, so two snapshot builds do not overlap. The record is stamped
     * INBOX with index 0 whatever the filter, and it carries the filter selection read from
     * statusDependency.
     */
    @Synchronized
    override fun getFilterUpdateRecord(filter: FeedFilter): UpdateRecord {
        val filterSet = statusDependency.currentFilter()
        val filterIdSet = filterOperator.getIds(filter)
        val list = filterActiveFeedList(filterIdSet, cardCache, filter, getCursorTime(filter))
        // 仅在外层卡片发生改变时刷新
        val isEmpty = list.firstOrNull { it.type != FeedCard.Type.UNKNOWN } == null

        val updateRecord = UpdateRecord()
        updateRecord.setFeedType(FeedCard.FeedType.INBOX)
        updateRecord.setItems(list)
        updateRecord.setEmpty(isEmpty)
        updateRecord.setUpdateSeq(updateCounter.get())
        updateRecord.setUserId(currentUserId)
        updateRecord.setFeedTypeIndex(0)
        updateRecord.setFilter(filter)
        updateRecord.setCurrentFilter(filterSet)
        return updateRecord
    }

    /**
     * Reports whether the filter has temporary ids, and in the same step drops them from the
     * filter's id set and clears the temp set. With temp ids {a, b}, the first call returns true
     * and removes a and b; a second call returns false.
     */
    override fun hasMore(filter: FeedFilter): Boolean {
        val tempSet: MutableSet<String>? = tempIdsByFilter[filter]
        val hasMore = tempSet != null && !tempSet.isEmpty()
        if (tempSet != null && !tempSet.isEmpty()) {
            Log.i(TAG, "clearTemporaryFeedItems, filter=${filter.name}, tempIds=${tempSet}")
            filterOperator.removeIds(filter, tempSet)
            tempSet.clear()
        }
        return hasMore
    }

    /**
     * An id with no stored time always passes, and an equal time also passes.
     */
    private fun isUpdateTimeValid(item: UIFeedCard): Boolean {
        val oldUpdateTime = updateTimes[item.id]
        return (oldUpdateTime == null) || (item.updateTime >= oldUpdateTime)
    }

    /**
     * A null item returns false. On success the stored time is updated and the card replaces any
     * cached one. The old and new cards are then reported to FeedStatistics.
     */
    private fun updateCardCache(item: UIFeedCard?): Boolean {
        item?: return false
        val oldItemIn = cardCache[item.id]

        return if (isUpdateTimeValid(item)) {
            updateTimes[item.id] = item.updateTime
            cardCache[item.id] = item
            FeedStatistics.reporter.onCardUpdate(oldItemIn, item)
            true
        } else {
            Log.w(TAG, "update feed failed, updateTime is too old, feedId=" + item.id +
                    ", oldItemUpdateTime=" +
                    (if (oldItemIn == null) "oldItem is null" else oldItemIn.updateTime) +
                    ", newUpdateTime=" + item.updateTime +
                    ", oldUpdateTime=" + updateTimes[item.id])
            false
        }
    }

    /**
     * Only ChatFeedPreview cards can be dropped, and one with a null id always is. A non-secret
     * chat is dropped when lastMessagePosition is below 0 and it has neither digest messages nor
     * draft digest messages. Position -1 with a draft digest is kept, and secret chats are kept
     * whatever their position.
     */
    private fun shouldFilter(item: UIFeedCard): Boolean {
        if (item !is ChatFeedPreview) {
            return false
        }
        if (item.id == null) {
            Log.i(TAG, "uiFeedCard id is null")
            return true
        }

        return if (!item.isSecret &&
                // 过滤掉定位在未知处的消息
                (item.lastMessagePosition < 0 &&
                        // 保留至少存在一条归位的消息摘要
                        CollectionUtils.isEmpty(item.digestMessage) &&
                        // 或者保留至少存在一条包含草稿的消息摘要
                        CollectionUtils.isEmpty(item.draftDigestMessage))) {
            true
        } else {
            false
        }
    }

    /**
     * 判断当前Feed项不存在过滤项中，将其移除
     *
     * @param item 当前遍历的卡片
     * @return 是否真正移除了当前feed
     */
    private fun markCardRemoved(item: UIFeedCard): Boolean {
        // A null id returns false and leaves everything untouched. Otherwise the same time rule as
        // isUpdateTimeValid applies. The result is true only if removeId reports that it removed
        // something.
        if (item.id == null) {
            return false
        }
        var result = false
        val oldUpdateTime = updateTimes[item.id]
        if (oldUpdateTime == null || oldUpdateTime <= item.updateTime) {
            updateTimes[item.id] = item.updateTime
            result = filterOperator.removeId(item.id)
        }
        return result
    }

    private fun feedTypeToFilter(feedType: FeedCard.FeedType): FeedFilter? {
        return if (feedType == FeedCard.FeedType.DONE) {
            FeedFilter.DONE
        } else {
            FeedFilter.INBOX
        }
    }

    /**
     * Only takes the ids out of hiddenIds; it does not store the cards or add them to any filter.
     */
    override fun addFeeds(items: List<UIFeedCard>) {
        // 单独加到某个filter下的，置出feed隐藏列表
        for (item in items) {
            hiddenIds.remove(item.id)
        }
    }

    /**
     * Marks the filter's known cards as hidden, then reinitializes its cursor; the filter's id set
     * itself is left in place.
     */
    override fun removeFilter(filter: FeedFilter) {
        Log.i(TAG, "markInvalidCache for " + filter.name + ", cursor has been reset")
        collectHiddenIds(filter)
        cursorHelper.initCursorCache(filter)
    }

    override fun getLoadState(type: FeedCard.FeedType): LoadState {
        return loadStateCache.getLoadState(type)
    }

    /**
     * The listener must also implement ICache.Listener<FeedCard.FeedType>, otherwise the cast
     * throws ClassCastException.
     */
    override fun attachListener(listener: CacheListener) {
        loadStateCache.addListener(listener as ICache.Listener<FeedCard.FeedType>)
    }

    private fun feedTypeToInt(feedType: FeedCard.FeedType): Int {
        return if (feedType == FeedCard.FeedType.DONE) {
            1
        } else {
            0
        }
    }

    /**
     * updateCounter is incremented here and again inside dispatchRecord, so each call advances it
     * by two. From 4 it becomes 5, 5 is stored as lastPushedSeq, and the dispatch leaves it at 6.
     */
    override fun applyUpdateRecord(record: UpdateRecord) {
        // 这里需要增加updateCounter
        updateCounter.incrementAndGet()
        val currentSeq = updateCounter.get()
        if (lastPushedSeq >= currentSeq) {
            return
        }
        lastPushedSeq = currentSeq
        dispatchRecord(record)
    }

    override fun isFeedTypeLoaded(type: FeedCard.FeedType): Boolean {
        // Returns true as soon as any card of this feedType has a known type. It returns false
        // when there are none, including when the cache is empty.
        for (value in cardCache.values) {
            if (value.feedType !== type) {
                continue
            }
            if (value.type != FeedCard.Type.UNKNOWN) {
                return true
            }
        }
        return false
    }

    override fun detachListener(listener: CacheListener) {
        loadStateCache.removeListener(listener as ICache.Listener<FeedCard.FeedType>)
    }

    /**
     * The counter advances before the pause check, so snapshot sequences count changes made while
     * paused as well.
     */
    private fun dispatchRecord(record: UpdateRecord? = null) {
        // 任何一处数据修改，立即递增Counter
        updateCounter.incrementAndGet()
        if (notifyPaused) {
            Log.i(TAG, "stop update items because of notifyPaused")
            return
        }
        dataStoreDependency.onUpdate(record)
    }

    override fun getFeedCard(id: String): UIFeedCard? {
        return cardCache[id]
    }

    /**
     * Delegates to resetFilterCursor with this instance's own filter cache and cursor store.
     */
    override fun resetCursor(type: FeedFilter) {
        resetFilterCursor(type, filterOperator, cursorHelper)
    }

    /**
     * Badge listeners are managed here and in addListener, while attachListener and detachListener
     * manage load-state listeners.
     */
    override fun removeListener(listener: CacheListener) {
        badgeCache.removeListener(listener as ICache.Listener<Int>)
    }

    override fun addListener(listener: CacheListener) {
        badgeCache.addListener(listener as ICache.Listener<Int>)
    }

    /**
     * Counts cards in the filter's id set that are cached, have a known type, are top-level, are
     * not hidden, and have rankTime at or above the given time. For rank times 50, 100 and 150
     * with time 100, the count is 2. A null filter gives 0.
     */
    private fun countRankedCards(type: FeedFilter?, time: Long): Int {
        if (type == null) {
            return 0
        }
        var count = 0
        val filterIdSet = filterOperator.getIds(type)
        for (id in filterIdSet) {
            val item = cardCache[id]
            if (item == null || item.type == FeedCard.Type.UNKNOWN) {
                continue
            }
            if (!TextUtils.isEmpty(item.parentCardId) && item.parentCardId != "0") {
                continue
            }
            // feed隐藏列表内的卡片不计数
            if (hiddenIds.contains(item.id)) {
                continue
            }
            if (item.rankTime >= time) {
                count++
            }
        }
        return count
    }

    /**
     * 仅对 TEMP_OR_REMOVE 生效
     *
     * @param item   feed卡片
     * @param filter 当前过滤条件
     */
    private fun handleTempAction(item: UIFeedCard, filter: FeedFilter) {
        // An id not in the filter is only logged. If the id is marked can-temp for the filter, it
        // is moved into the temp set and stays visible. If not, it is removed from the filter,
        // unless it is already temporary.
        if (filterOperator.containsId(filter, item.id)) {
            val canTempSet = canTempIdsByFilter[filter]
            if (canTempSet != null && canTempSet.contains(item.id)) {
                var thisFilterTempIds = tempIdsByFilter[filter]
                // 如果Map中不存在 tempIds 对应的Set, 则新建并Put
                if (thisFilterTempIds == null) {
                    // The set made here is a plain HashSet, unlike the concurrent sets registered
                    // in the constructor.
                    thisFilterTempIds = HashSet<String>()
                    tempIdsByFilter[filter] = thisFilterTempIds
                    Log.i(TAG, "handleTryTempAction, new filter temp ids, filter" + filter.name)
                }
                thisFilterTempIds.add(item.id)
            } else {
                // 已在临时集合中的条目不移除
                val tempSet = tempIdsByFilter[filter]
                if (tempSet != null && tempSet.contains(item.id)) return
                // 从filterIds集合里移除当前条目
                filterOperator.removeIdFromFilter(filter, item.id)
                Log.i(TAG, "handleTryTempAction, remove feed from filter, " + "feedid=" + item.id + ", filter=" + filter.name)
            }
        } else {
            Log.i(TAG, "handleTryTempAction, current item not in filterIdSet, feedId=" + item.id + ", filter=" + filter.name)
        }
    }

    /**
     * 当动作为UPDATE, UPDATE_CAN_TEMP
     */
    private fun removeTempAction(item: UIFeedCard, filter: FeedFilter) {
        // Puts the id back into the filter and out of the temp set, so a later hasMore no longer
        // removes it.
        filterOperator.addId(filter, item.id)
        val tempSet = tempIdsByFilter[filter]
        if (tempSet != null && tempSet.contains(item.id)) {
            tempSet.remove(item.id)
        }
    }

    /**
     * Returns true if the filter holds a cached FeedPreview that has a known type and the item's
     * feed type, ranks strictly before the item, and has unread messages with remind on. Cards
     * with equal rankTime are skipped. A null filter returns false.
     */
    override fun containsFeed(filter: FeedFilter?, item: UIFeedCard): Boolean {
        filter ?: return false

        val filterIdSet = filterOperator.getIds(filter)
        for (id in filterIdSet) {
            val fromCache = cardCache[id]
            if (fromCache !is FeedPreview || fromCache.type == FeedCard.Type.UNKNOWN) {
                continue
            }
            val fromCacheType = fromCache.feedType
            if (fromCacheType !== item.getFeedType()) {
                continue
            }
            if (fromCache.rankTime >= item.getRankTime()) {
                continue
            }
            if (fromCache.getUnreadCount() > 0 && fromCache.isRemind()) {
                return true
            }
        }
        return false
    }

    override fun getFeedCursor(feedType: FeedCard.FeedType, type: FeedFilter): CursorInfo {
        return cursorHelper.getLoadMoreFeedCursor(feedType, type)
    }

    /**
     * Same checks as countRankedCards, but over the whole cache by feed type rather than over one
     * filter's ids.
     */
    private fun countTopLevel(type: FeedCard.FeedType, time: Long): Int {
        var count = 0
        for (item in cardCache.values) {
            if (item.feedType !== type || item.type == FeedCard.Type.UNKNOWN) {
                continue
            }
            if (!TextUtils.isEmpty(item.parentCardId) && item.parentCardId != "0") {
                continue
            }
            // feed隐藏列表内的卡片不计数
            if (hiddenIds.contains(item.id)) {
                continue
            }
            if (item.rankTime >= time) {
                count++
            }
        }
        return count
    }

    /**
     * Each ThreadFeedPreview of the chat is replaced under the same id by a copy with the new
     * avatar key, and the cached object is not changed in place. Empty arguments return early.
     * Otherwise a dispatch follows even if no card matched.
     */
    override fun replaceFeedId(avatarKey: String, chatId: String) {
        if (TextUtils.isEmpty(avatarKey) || TextUtils.isEmpty(chatId)) {
            return
        }
        for (item in cardCache.values) {
            if (item is ThreadFeedPreview) {
                if (chatId != item.chatId) {
                    continue
                }
                val preview = ThreadFeedPreview(item)
                preview.avatarKey = avatarKey
                cardCache[item.id] = preview
            }
        }
        dispatchRecord()
    }

    /**
     * @param item   feed卡片
     * @param filter 当前过滤条件
     */
    private fun removeFromFilter(item: UIFeedCard, filter: FeedFilter) {
        // Removes the id unconditionally, unlike TempOrRemove, which may keep it as temporary.
        filterOperator.removeIdFromFilter(filter, item.id)
    }

    /**
     * Answered only by cursor validity, not by whether cards are actually cached.
     */
    override fun hasFeedCache(feedType: FeedCard.FeedType, type: FeedFilter): Boolean {
        return cursorHelper.isCursorValid(feedType, type)
    }

    override fun setUnreadCount(feedType: FeedCard.FeedType, unreadCount: Int) {
        badgeCache.setBadgeCount(feedType, unreadCount)
    }

    override fun setLoadState(feedType: FeedCard.FeedType, loadState: LoadState.LoadType) {
        loadStateCache.setLoadState(feedType, loadState)
    }

    /**
     * Invisible cards are skipped, and invalid ones go through markCardRemoved. Stale cards are
     * skipped. All others are stored and added to the given filter, and those listed in
     * canTempFeedIds are also marked can-temp for it. One dispatch follows in every case, even for
     * an empty list.
     */
    override fun filterFeeds(items: List<UIFeedCard>, feedFilter: FeedFilter, canTempFeedIds: List<String>) {
        for (item in items) {
            if (!FeedVisibility.isVisible(item, currentUserId)) {
                continue
            }
            // 过滤无效卡片
            if (shouldFilter(item)) {
                markCardRemoved(item)
                continue
            }
            if (!updateCardCache(item)) {
                Log.i(TAG, "updateFeedItemsV2 feed card failed")
                continue
            }
            // 加入到过滤器
            filterOperator.addId(feedFilter, item.id)
            // 请求到了当前可临时待过滤的条目，则加入canTempFeedIds集合
            if (canTempFeedIds.contains(item.id)) {
                // Creates the filter's can-temp set on first use.
                if (canTempIdsByFilter[feedFilter] == null) {
                    val idSet4Filter: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
                    canTempIdsByFilter[feedFilter] = idSet4Filter
                }
                canTempIdsByFilter[feedFilter]?.add(item.id)
            }
        }
        dispatchRecord()
    }

    /**
     * An empty list returns with no dispatch. Each visible card is either removal-marked or
     * updated per filter, and one dispatch follows if any card reported a change. The same md5
     * pair goes to every card.
     */
    override fun applyFeedCardActions(actions: List<FeedCardAction>, cacheMd5: String, newMd5: String) {
        if (actions.isEmpty()) {
            return
        }
        var needDispatch = false
        for (action in actions) {
            val actionUiCard = action.getFeedCard()
            if (!FeedVisibility.isVisible(actionUiCard, currentUserId)) {
                continue
            }
            var isSuccess: Boolean
            if (shouldFilter(actionUiCard)) {
                Log.i(TAG, "filter invalid feed, id=" + actionUiCard.id)
                isSuccess = markCardRemoved(actionUiCard)
            } else {
                isSuccess = updateCardWithActions(actionUiCard, action.getFilterActions(), cacheMd5, newMd5)
            }
            needDispatch = needDispatch or isSuccess
        }
        if (needDispatch) {
            dispatchRecord()
        }
    }

    /**
     * The cursor reset is passed as a lambda, so it happens only if resetFilterCache runs that
     * lambda.
     */
    fun resetFilterCursor(type: FeedFilter, filterOperator: FilterIdCache, cursorHelper: CursorStoreApi) {
        filterOperator.resetFilterCache(type) { cursorHelper.initCursorCache(type) }
    }

    /**
     * With a filter, counts within that filter's id set; without one, counts every top-level card
     * of the feed type.
     */
    override fun getFeedCount(feedType: FeedCard.FeedType, type: FeedFilter?, rankTime: Long): Int {
        return if (type != null) {
            countRankedCards(type, rankTime)
        } else countTopLevel(feedType, rankTime)
    }

    override fun setLoadStateAndNotify(feedType: FeedCard.FeedType, loadType: LoadState.LoadType, force: Boolean) {
        loadStateCache.updateLoadState(feedType, loadType, force)
    }

    override fun updateFeedCursor(feedType: FeedCard.FeedType, type: FeedFilter, cursorInfo: CursorCallback?) {
        cursorHelper.updateCursor(feedType, type, cursorInfo)
    }

    /**
     * Feed单个卡片更新，处理卡片、卡片缓存、Filter的关系
     *
     * @param item            Feed卡片
     * @param filterActionMap 每个过滤下的Action Map
     */
    private fun updateCardWithActions(item: UIFeedCard, filterActionMap: Map<FeedFilter, FeedCardPushInfo.Action>?,
                                      cacheMd5: String, pushMd5: String): Boolean {
        // A stale card returns false and changes no filter. A valid card with no actions still
        // returns true, so a dispatch follows. Update and UpdateCanTemp add the id to the filter,
        // TempOrRemove may keep it as temporary, and Remove drops it. For example, UpdateCanTemp
        // under AT_ME adds the id to AT_ME and marks it can-temp there.
        if (!updateCardCache(item)) {
            Log.w(TAG, "update feed item failed")
            return false
        }
        if (filterActionMap == null || filterActionMap.isEmpty()) {
            Log.w(TAG, "updateFeedItem, filterActionMap is invalid.")
            return true
        }
        for (filter in filterActionMap.keys) {
            // MESSAGE类型的完整性检测
            if (filter === FeedFilter.MESSAGE && cacheMd5.length > 0 && pushMd5.length > 0 &&
                    cacheMd5 != pushMd5) {
                Log.w(TAG, "push feed card, md5 check is failed, feedId=" + item.id + " , cacheMd5=" + cacheMd5 + ", pushMd5=" + pushMd5)
                continue
            }
            val action = filterActionMap[filter]
            if (action == FeedCardPushInfo.Action.UpdateCanTemp || action == FeedCardPushInfo.Action.Update) {
                removeTempAction(item, filter)
            } else if (action == FeedCardPushInfo.Action.TempOrRemove) {
                handleTempAction(item, filter)
            } else if (action == FeedCardPushInfo.Action.Remove) {
                removeFromFilter(item, filter)
            }
            // Can-temp membership follows the latest action: UpdateCanTemp sets it, and any other
            // action, including an unrecognised one, clears it.
            if (action == FeedCardPushInfo.Action.UpdateCanTemp) {
                if (canTempIdsByFilter[filter] == null) {
                    val idSet4Filter: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
                    canTempIdsByFilter[filter] = idSet4Filter
                }
                canTempIdsByFilter[filter]?.add(item.id)
            } else {
                if (canTempIdsByFilter[filter] != null) {
                    canTempIdsByFilter[filter]?.remove(item.id)
                }
            }
        }
        return true
    }

    companion object {

        /**
         * Reports the list to ListMonitor before adding, then returns the result of ArrayList.add.
         */
        @JvmStatic
        fun <T> addToList(list: ArrayList<T>, element: T): Boolean {
            ListMonitor.onAdd(list, null)

            return list.add(element)
        }
    }
}
