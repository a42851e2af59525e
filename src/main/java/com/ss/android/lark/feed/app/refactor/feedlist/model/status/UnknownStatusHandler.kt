/*
 * Stands for the UNKNOWN state before initialization, and its handler takes part in no move.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine

/** The state before initialization; no move leads back into it. */
internal class UnknownStatusHandler(private val statusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    override fun state(): State = State.UNKNOWN_STATUS

    /**
     * Refuses every event, so a dispatch into UNKNOWN is never handled.
     */
    override fun accepts(event: StatusEvent<*>): Boolean = false

    override fun handle(event: StatusEvent<*>) {}
}
