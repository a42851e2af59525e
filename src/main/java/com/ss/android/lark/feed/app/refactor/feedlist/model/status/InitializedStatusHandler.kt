/*
 * Starts the first inbox load when the feed list initializes. accepts lets only the first offered
 * event through, whatever its states. handle loads INBOX feeds with a CONNECT load type based on
 * the current network level. It then registers a listener that repeats that load on every network
 * level change, and forwards the entity's FeedFilter to the machine as an InitializedEvent.
 * onEnter unregisters the same listener.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.log.Log
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 初始化状态的Handler，对应数据加载的准备状态
 * 准入控制：通过volatile及CAS操作保证只有一次状态流转
 */
class InitializedStatusHandler(private val statusMachine: FeedItemsStatusMachine)
    : ItemsStatusHandler {

    @Volatile
    private var initialized: AtomicBoolean = AtomicBoolean(false)

    override fun state(): State {
        return State.PRE_LOAD_STATUS
    }

    override fun onEnter() {
        UserOnlineStatusManager.getInstance().removeNetworkLevelListener(networkListener)
    }

    /**
     * This call has a side effect: the first call flips the flag to true and returns true, and
     * every later call returns false. A caller that checks accepts without then calling handle
     * still uses up the single transition.
     */
    override fun accepts(event: StatusEvent<*>): Boolean {
        return initialized.compareAndSet(false, true)
    }

    override fun handle(event: StatusEvent<*>) {
        // Content of any other type is only logged: no load runs, no listener is registered and no
        // event is dispatched.
        event.content.let {
            if (it is InitializedEntity) {
                notifyNetworkLevel()
                dispatchInitialized(it)
            } else {
                Log.i(TAG, "content is not instance of InitializedEntity")
            }
        }
    }

    private val networkListener = object : NetworkLevelListener {
        override fun onNetworkLevelChanged(level: NetworkLevelListener.NetworkLevel) {
            // isSyncFromNet is true only when the level is NET_UNAVAILABLE. It is passed to
            // loadFeeds unchanged, just as in notifyNetworkLevel.
            val isSyncFromNet = (level == NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE)
            statusMachine.loadFeeds(FeedCard.FeedType.INBOX, LoadState.LoadType.CONNECT, isSyncFromNet)
        }
    }

    private fun notifyNetworkLevel() {
        val level = UserOnlineStatusManager.getInstance().getNetworkLevel()
        val isSyncFromNet = (level == NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE)
        statusMachine.loadFeeds(FeedCard.FeedType.INBOX, LoadState.LoadType.CONNECT, isSyncFromNet)
        // The load for the current level runs before the listener is added, so the start-up load
        // does not wait for a level change.
        UserOnlineStatusManager.getInstance().addNetworkLevelListener(networkListener)
    }

    private fun dispatchInitialized(initializedEntity: InitializedEntity) {
        dispatchEvent(InitializedEvent(initializedEntity.feedFilter), statusMachine)
    }

    /**
     * Payload that handle expects in event.content. Its filter is what dispatchInitialized
     * forwards.
     */
    data class InitializedEntity(val feedFilter: FeedFilter)

    companion object {
        private val TAG = FeedTagHelper.append("ItemsInitializedStatus")
    }

}
