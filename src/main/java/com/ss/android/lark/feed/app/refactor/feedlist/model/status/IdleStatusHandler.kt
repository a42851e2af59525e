/*
 * Status handler for entry into IDLE_STATUS: it accepts an event only when the event targets
 * IDLE_STATUS from a different state.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine

class IdleStatusHandler(itemsStatusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    override fun state(): State {
        return State.UNKNOWN_STATUS
    }

    override fun onEnter() {
        super.onEnter()
    }

    /**
     * A self-transition from IDLE_STATUS to IDLE_STATUS fails the first condition and is not
     * accepted.
     */
    override fun accepts(event: StatusEvent<*>): Boolean {
        val firstCondition = event.fromState != State.IDLE_STATUS
        val secondCondition = event.toState == State.IDLE_STATUS
        return firstCondition && secondCondition
    }

    override fun handle(event: StatusEvent<*>) {
    }

}
