package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushListener
import java.util.concurrent.ScheduledExecutorService

/**
 * The feed items' status machine as the feed's controller and its state handlers see it: its
 * state, its handlers (one per target state), its data store and push model, and its transitions.
 */
interface StatusController {
    /** Whether the current filter's feed has nothing loaded yet. */
    fun needLoad(): Boolean

    fun getBadgeCounts(): Map<Int, Int>

    fun getCurrentRecord(): UpdateRecord

    fun getInboxRecord(): UpdateRecord

    fun getLoadState(): LoadState

    fun getState(): State

    fun getExecutor(): ScheduledExecutorService?

    fun getHandlers(): Map<State, ItemsStatusHandler>

    fun getPushModel(): FeedListController

    fun getDataSource(): FeedDataSource

    /** Releases the push model's subscriptions and the data store's listeners. */
    fun destroy() {
        getPushModel().unInitialize()
        getPushModel().unregisterListeners()
        getDataSource().clearCaches()
        getDataSource().unInitialize()
    }

    /** Transitions are taken until the machine is destroyed. */
    fun isReady(): Boolean = getState() != State.DESTROYED_STATUS

    /** Moves the machine from its state to targetId now, with data for the target's handler. */
    fun <D> transitTo(data: D, targetId: State) {
        dispatch(StatusEvent(getState(), targetId, data))
    }

    /** Moves the machine to targetId as a task of the feed's executor (dropped without one). */
    fun <D> postTransit(data: D, targetId: State) {
        getExecutor()?.execute { transitTo(data, targetId) }
    }

    fun dispatch(event: StatusEvent<*>)

    /** Called once a transition is done and the target's handler has run. */
    fun onTransited(event: StatusEvent<*>) {}

    fun getFeedCard(feedCardKey: String?): UIFeedCard?

    fun getUpdateRecordFor(filter: FeedFilter?): UpdateRecord?

    fun isFeedTypeLoaded(feedType: FeedCard.FeedType?): Boolean

    fun addPushListener(pushListener: FeedPushListener?)

    fun removePushListener(pushListener: FeedPushListener)
}
