package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.log.Log

/**
 * Loads a filter's feed items: a reload through the filter loader, the next page or the next
 * unread cards through the cursor loader. The loaded page moves the machine to LOAD_END.
 */
internal class LoadStatusHandler(private val statusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    override fun state(): State = State.LOAD_END_STATUS

    override fun accepts(event: StatusEvent<*>): Boolean =
        event.toState == State.LOAD_STATUS && event.fromState != State.DESTROYED_STATUS &&
            event.fromState != State.UNKNOWN_STATUS && event.fromState != State.INITIALIZED_STATUS

    override fun handle(event: StatusEvent<*>) {
        val status = event.content as? LoadStatus ?: return
        Log.i(TAG, "load ${status.feedFilter}, ${status.business}, seq=${status.seq}")
        val onLoaded: (LoadEndEntity) -> Unit = { statusMachine.postTransit(it, State.LOAD_END_STATUS) }
        when (status.business) {
            // The reload's request waits for its answer, so it runs on the feed's executor, not the caller's thread.
            LoadBusiness.RELOAD -> statusMachine.getExecutor()?.execute { statusMachine.filterLoader(status.feedFilter).load(onLoaded) }
            LoadBusiness.INCREMENTAL_LOAD -> statusMachine.cursorLoader(status.feedFilter).load(onLoaded)
            LoadBusiness.UNREAD_LOAD -> statusMachine.cursorLoader(status.feedFilter).loadUnread(onLoaded)
        }
    }

    companion object {
        private val TAG = FeedTagHelper.append("ItemsLoadStatus")
    }
}
