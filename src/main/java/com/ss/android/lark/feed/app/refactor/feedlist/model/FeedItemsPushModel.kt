/*
 * Turns three kinds of Rust SDK pushes (feed entity previews, feed card load status and thread
 * avatar changes) into calls on the PushDependency. Each kind has a listener list, a Disposable
 * holding its push subscription, and a private listener that initialize registers and unInitialize
 * removes. A raw push is parsed on the subscription's thread, and the listeners are then called in
 * a task on the state machine's executor. Load status pushes also record INBOX sync timings in
 * volatile fields. The first FINISHED and the start-to-finish sync duration are reported through
 * FeedCommonHelper.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.PushFeedEntityPreviews
import com.bytedance.lark.pb.feed.v1.PushLoadFeedCardsStatus
import com.bytedance.lark.pb.feed.v1.PushThreadFeedAvatarChanges
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.abtest.feature.launch.LaunchAbTestHolder
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.FeedCardPacker
import com.ss.android.lark.feed.app.statistics.FeedStatisticsReporter
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.model.packer.FeedCardCache
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.refactor.controller.FeedListController
import com.ss.android.lark.feed.app.refactor.controller.FeedStateMachine
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushInfo
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushListener
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.helper.FeedCommonHelper
import com.ss.android.lark.feed.interfaces.FeedAvatarListener
import com.ss.android.lark.feed.interfaces.FeedCardStatusListener
import com.ss.android.lark.feed.service.impl.FeedCardAction
import com.ss.android.lark.feed.service.impl.FeedEntityPacker
import com.ss.android.lark.feed.service.impl.Status
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.ListenerUtils
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * Feed 列表的推送处理：卡片实体、卡片加载状态与话题头像变更
 */
internal class FeedItemsPushModel(
    val rustClient: RustClient,
    private val machineDependency: FeedStateMachine.StatusDependency,
    val pushDependency: PushDependency
) : FeedListController {

    companion object {
        private val logTag = FeedTagHelper.append("ItemsPush")
    }

    /**
     * Each Disposable holds one push subscription. It is created inside the matching add method's
     * ListenerUtils callback and disposed and set to null inside the remove method's callback.
     */
    var loadStatusDisposable: Disposable? = null
    var avatarDisposable: Disposable? = null
    var feedEntityDisposable: Disposable? = null

    /**
     * Starts false, so the first reported sync duration is flagged as the first sync. It becomes
     * true after that report and is never reset.
     */
    @Volatile
    var firstSyncReported: Boolean = false

    /**
     * Makes sure the raw event map of the first INBOX FINISHED is reported at most once for this
     * instance.
     */
    @Volatile
    private var finishedReported: Boolean = false

    val loadStatusListeners: CopyOnWriteArrayList<FeedCardStatusListener> = CopyOnWriteArrayList()
    val avatarListeners: CopyOnWriteArrayList<FeedAvatarListener> = CopyOnWriteArrayList()
    val feedEntityListeners: List<FeedPushListener> = CopyOnWriteArrayList()

    private val packerFactory: FeedCardCache = FeedCardCache()

    /**
     * -1 means unset. The start and end times are both reset to -1 after a duration is reported,
     * so a later START can begin a new measurement.
     */
    @Volatile
    var statisticsStartTime = -1L

    @Volatile
    var statisticsEndTime = -1L

    /**
     * Unlike the statistics times, these two are set once and never reset. Only the first INBOX
     * START and the first INBOX FINISHED are timed.
     */
    @Volatile
    private var syncStartTime = -1L

    @Volatile
    private var syncEndTime = -1L

    interface PushDependency {
        fun onPushReceived(pushInfo: FeedPushInfo)
        fun setLoading(feedType: FeedCard.FeedType, loadType: LoadState.LoadType, loading: Boolean)
        fun updateAvatar(key: String, chatId: String)
        fun onPushCompleted(pushInfo: FeedPushInfo)
    }

    override fun unInitialize() {
        Log.i(logTag, "unInitialize items push.")
        removeLoadStatusListener(loadStatusListener)
        removeAvatarListener(avatarChangeListener)
        removeFeedEntityListener(pushInfoListener)
    }

    /**
     * Registers the entity listener, then the load status listener, then the avatar listener.
     * unInitialize removes these same three private listener objects.
     */
    fun initialize() {
        Log.i(logTag, "initialize items push.")
        addFeedEntityListener(pushInfoListener)
        addLoadStatusListener(loadStatusListener)
        addAvatarListener(avatarChangeListener)
    }

    private val pushInfoListener = object : FeedPushListener {

        override fun onPush(pushInfo: FeedPushInfo) {
            // With no executor the push is dropped. Otherwise onPushReceived always runs before
            // onPushCompleted, in one task.
            getExecutor()?.run {
                execute {
                    pushDependency.onPushReceived(pushInfo)
                    pushDependency.onPushCompleted(pushInfo)
                }
            }
        }
    }

    /**
     * 获取 Feed 线程池
     */
    fun getExecutor(): ScheduledExecutorService? {
        // Can be null. Every dispatch path checks for null and then skips the work.
        return machineDependency.scheduledExecutor
    }

    /**
     * 处理 Feed Entity 推送
     */
    fun onFeedEntityPreviews(previews: PushFeedEntityPreviews) {
        try {
            // The first value of the pair maps each feed preview to its action, and the second
            // lists the removed feeds. The preview list and the card list both come from that one
            // map, so they follow the same key order.
            val pair = FeedEntityPacker.packFeedEntities(previews.updated_feeds)
            val feedEntityMap = pair.first
            val removeFeeds = pair.second
            val feedPreviews = feedEntityMap.keys.toList()
            val feedCardList = feedEntityMap.map {
                FeedCardAction(packerFactory.packFeedItem(it.key), it.value)
            }

            val cardInfo = PushFeedCardInfo(
                feedPreviews, removeFeeds, feedCardList,
                previews.filter_display_feed_rule_md5
            )

            val type2InfoMap = previews.filters_info
            // The unread and mute-unread counts come from the INBOX filter, and the later count
            // from the DELAYED filter's unread. A missing filter map or entry gives 0.
            val unreadModel = type2InfoMap?.get(FeedFilter.INBOX.value)
            val laterModel = type2InfoMap?.get(FeedFilter.DELAYED.value)
            val pushInfo = FeedPushInfo(
                cardInfo,
                type2InfoMap,
                unreadModel?.unread ?: 0,
                unreadModel?.mute_unread ?: 0,
                laterModel?.unread ?: 0
            )

            Log.i(logTag, "receive push of feed entity, size: ${pushInfo.previewProvider.getFeedPreviews().size}")
            getExecutor()?.run {
                execute {
                    // Runs on the executor, so every entity listener sees the same FeedPushInfo in
                    // registration order. The CopyOnWriteArrayList lets the list change while it
                    // is being iterated.
                    feedEntityListeners.forEach {
                        it.onPush(pushInfo)
                    }
                }
            }
        } catch (exception: Exception) {
            // Any parsing or packing failure is logged and the push is dropped, so no exception
            // reaches the subscription.
            Log.e(exception.message, exception, true)
        }
    }

    fun removeFeedEntityListener(listener: FeedPushListener) {
        ListenerUtils.removeListener(feedEntityListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                Log.w(logTag, "remove push of feed-entity", Exception())
                feedEntityDisposable?.dispose()
                feedEntityDisposable = null
            }
        })
        Log.i(logTag, "un-register listener: $listener for feed entity, listener size: ${feedEntityListeners.size}")
    }

    private fun removeLoadStatusListener(listener: FeedCardStatusListener) {
        ListenerUtils.removeListener(loadStatusListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                loadStatusDisposable?.dispose()
                loadStatusDisposable = null
            }

        })
    }

    /**
     * 处理后台同步状态的推送
     */
    fun onLoadFeedCardsStatus(pushStatus: PushLoadFeedCardsStatus) {
        try {
            Log.i(logTag, "onPushFeedCardLoadStatus invoke.")

            val eventMap = mutableMapOf<String, Long>()
            // Used later by loadStatusListener to measure how long the push waited before it was
            // handled.
            eventMap["feed_card_status_push_receive_time_stamp"] = SystemClock.elapsedRealtime()

            // Converts the protobuf enum's numeric value into the app's enum. A failed lookup
            // throws and is caught below.
            val feedType = FeedCard.FeedType.valueOf(pushStatus.feed_type.value)
            val loadStatus = Status.valueOf(pushStatus.status.value)

            if (feedType == FeedCard.FeedType.INBOX && loadStatus == Status.START && syncStartTime == -1L) {
                syncStartTime = SystemClock.elapsedRealtime()
            }
            if (feedType == FeedCard.FeedType.INBOX && loadStatus == Status.FINISHED && syncEndTime == -1L) {
                syncEndTime = SystemClock.elapsedRealtime()
                // For example, START at 1000 ms and FINISHED at 1500 ms gives 500. A FINISHED with
                // no START recorded gives -2.
                val duration = if (syncStartTime != -1L) syncEndTime - syncStartTime else -2L
                eventMap["feed_card_status_start_sync_to_finished"] = duration
            }

            // The same mutable eventMap goes to every listener. A listener that edits it changes
            // what later listeners see.
            getExecutor()?.run {
                execute {
                    loadStatusListeners.forEach {
                        it.onFeedCardLoadStatus(feedType, loadStatus, eventMap)
                    }
                }
            } ?: Log.i(logTag, "onPushFeedCardLoadStatus no feed executor!")
        } catch (e: Exception) {
            Log.e(e.message, e, true)
        }
    }

    private fun removeAvatarListener(listener: FeedAvatarListener) {
        ListenerUtils.removeListener(avatarListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                avatarDisposable?.dispose()
                avatarDisposable = null
            }
        })
    }

    fun onFeedCardLoadStatus(
        type: FeedCard.FeedType,
        status: Status,
        map: MutableMap<String, Long>
    ) {
        // Loading is turned on only for START. Every other status turns network loading off for
        // that feed type.
        pushDependency.setLoading(type, LoadState.LoadType.NET, status == Status.START)
        handleFeedStatistics(type, status, map)
    }

    /**
     * 处理话题 Feed 头像变更推送
     */
    fun onAvatarChanges(pushChanges: PushThreadFeedAvatarChanges?) {
        try {
            // A null push or an empty avatar map returns early, so no payload is built.
            if (CollectionUtils.isEmpty(pushChanges?.avatars)) {
                return
            }
            pushChanges?.avatars?.forEach {
                // The map key is the chat id and the value holds the avatar key. Each entry gets
                // its own payload and executor task.
                val payload = JSONObject()
                payload["key_param_thread_feed_avatar_key"] = it.value.avatar_key
                payload["key_param_thread_feed_chat_id"] = it.key
                getExecutor()?.run {
                    execute {
                        avatarListeners.forEach {
                            it.dispatchAvatarChange(payload)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(ex.message, ex, true)
        }
    }

    /**
     * 为 Feed Entity 添加推送
     */
    fun addFeedEntityListener(listener: FeedPushListener) {
        // The push subscription is created inside the callback ListenerUtils runs. That callback
        // stores the Disposable that removeFeedEntityListener later disposes.
        ListenerUtils.addListener(feedEntityListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                feedEntityDisposable = RustObservables.subscribe(
                    rustClient.observePush(
                        Command.PUSH_FEED_ENTITY_PREVIEWS,
                        PushFeedEntityPreviews.ADAPTER
                    ),
                    {
                        Log.w(logTag, "add push of feed-entity")
                        onFeedEntityPreviews(it)
                    }, {
                        Log.e(it.message, it, true)
                    }
                )
            }
        })
        Log.i(logTag, "register listener: $listener for feed entity, listener size: ${feedEntityListeners.size}")
    }

    /**
     * 分发话题头像变更通知
     */
    fun dispatchAvatarChange(param: JSONObject?) {
        if (param == null) return
        // A missing key, or a value that is not a String, ends the call quietly. A wrong type
        // makes the cast throw.
        val avatarKey = param.get("key_param_thread_feed_avatar_key") as String? ?: return
        val chatId = param.get("key_param_thread_feed_chat_id") as String? ?: return
        pushDependency.updateAvatar(avatarKey, chatId)
    }

    /**
     * 添加 Feed 卡片加载状态推送
     */
    private fun addLoadStatusListener(listener: FeedCardStatusListener) {
        ListenerUtils.addListener(loadStatusListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                // Records a startup performance mark when the load status subscription is created.
                FeedCommonDependencies.getInstance().perfBoostDispatcher.mark(
                    "user_client_start_init_to_card_status_register",
                    "user_client_start_init_to_card_status_register"
                )
                loadStatusDisposable = RustObservables.subscribe(
                    rustClient.observePush(
                        Command.PUSH_LOAD_FEED_CARDS_STATUS,
                        PushLoadFeedCardsStatus.ADAPTER
                    ), {
                        Log.i(logTag, "onPush PUSH_LOAD_FEED_CARDS_STATUS")
                        onLoadFeedCardsStatus(it)
                    }, {
                        Log.e(it.message, it, true)

                    })
            }
        })
    }

    /**
     * 添加话题头像变更推送
     */
    private fun addAvatarListener(listener: FeedAvatarListener) {
        ListenerUtils.addListener(avatarListeners, listener, object : ListenerUtils.Callback {
            override fun handle() {
                avatarDisposable = RustObservables.subscribe(
                    rustClient.observePush(
                        Command.PUSH_THREAD_FEED_AVATAR_CHANGES,
                        PushThreadFeedAvatarChanges.ADAPTER
                    ), {
                        onAvatarChanges(it)
                    }, {
                        Log.e(it.message, it, true)
                    }
                )
            }
        })
    }

    /**
     * Replaces the receive timestamp with the time from receipt to now, then passes the map on. If
     * the timestamp is missing, 0 is used, so the value becomes the full elapsedRealtime.
     */
    private val loadStatusListener = object : FeedCardStatusListener {
        override fun onFeedCardLoadStatus(
            feedType: FeedCard.FeedType,
            status: Status,
            eventMap: MutableMap<String, Long>
        ) {
            Log.i(logTag, "IPushFeedCardLoadStatusListener start:" + status.name + " feedType=" + feedType.name)
            // 记录推送从接收到被消费的耗时
            val consume: () -> Unit = {
                val receiveTime = eventMap.remove("feed_card_status_push_receive_time_stamp")
                eventMap["feed_card_status_push_receive_until_consumed"] =
                    SystemClock.elapsedRealtime() - (receiveTime ?: 0L)
                this@FeedItemsPushModel.onFeedCardLoadStatus(feedType, status, eventMap)
            }
            // Both branches run consume on the current thread. With the AB flag off, the push is
            // dropped only when there is no executor.
            if (LaunchAbTestHolder.isEnabled()) {
                consume()
            } else if (getExecutor() != null) {
                consume()
            }
        }
    }

    private val avatarChangeListener = object : FeedAvatarListener {
        override fun dispatchAvatarChange(param: JSONObject?) {
            // Adds a second hop onto the executor, so the avatar update happens in a task queued
            // after the dispatch task.
            getExecutor()?.execute {
                this@FeedItemsPushModel.dispatchAvatarChange(param)
            }
        }
    }

    private fun handleFeedStatistics(
        feedType: FeedCard.FeedType,
        status: Status,
        event: MutableMap<String, Long>
    ) {
        // Only INBOX load status takes part in the statistics. Other feed types return before any
        // flag or time is touched.
        if (feedType != FeedCard.FeedType.INBOX) return
        Log.i(logTag, "handleFeedStatistics:" + status.name + " feedType=" + feedType.name)

        if (status == Status.FINISHED && !finishedReported) {
            finishedReported = true
            // The event map is handed over as a reference, so later changes to it may show up in
            // what gets reported.
            FeedCommonHelper.getInstance().schedule(RxScheduledExecutor.Consumer<FeedCardPacker> {
                it.reportEvents(event)
            })
        }

        if (status == Status.START && statisticsStartTime == -1L) {
            statisticsStartTime = SystemClock.elapsedRealtime()
        }
        // A FINISHED counts only after a START and only once per measurement. For example, START
        // at 2000 ms and FINISHED at 2600 ms reports 600, with true on the first sync.
        if (status == Status.FINISHED && statisticsStartTime != -1L && statisticsEndTime == -1L) {
            statisticsEndTime = SystemClock.elapsedRealtime()
            FeedCommonHelper.getInstance().schedule(object :
                RxScheduledExecutor.Consumer<FeedCardPacker> {
                override fun consume(s: FeedCardPacker) {
                    FeedStatisticsReporter.reportSyncDuration(
                        (statisticsEndTime - statisticsStartTime), !firstSyncReported
                    )
                    firstSyncReported = true
                    statisticsStartTime = -1L
                    statisticsEndTime = -1L
                }
            })
        }
    }
}
