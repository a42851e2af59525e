/*
 * Tears down the feed items status machine when an event moves it into DESTROYED_STATUS from some
 * other state. Handling calls destroy() on the machine and logs the machine's hash code, so the
 * instance can be identified in logs.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.log.Log

class DestroyedStatusHandler(private val statusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    override fun state(): State {
        return State.UNKNOWN_STATUS
    }

    override fun onEnter() {
        super.onEnter()
    }

    /**
     * An event that is already in DESTROYED_STATUS and targets it again is rejected here, so a
     * repeated destroy event is not accepted.
     */
    override fun accepts(event: StatusEvent<*>): Boolean {
        val firstCondition = event.fromState != State.DESTROYED_STATUS
        val secondCondition = event.toState == State.DESTROYED_STATUS
        return firstCondition && secondCondition
    }

    override fun handle(event: StatusEvent<*>) {
        statusMachine.destroy()
        Log.i(TAG, "the ItemsStatusMachine(${statusMachine.hashCode()}) has been destroyed")
    }

    companion object {
        private val TAG = FeedTagHelper.append("DestroyedStatus")
    }
}
