/*
 * The handler for the INITIALIZED to PRE_LOAD move that InitializedEvent makes. It reloads the
 * filter that the event carries.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine

/** After initialization, loads the selected filter's first page. */
internal class PreLoadStatusHandler(private val statusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    override fun state(): State = State.LOAD_STATUS

    /**
     * LoadStatusHandler refuses moves from INITIALIZED, so this handler is the only way out of
     * INITIALIZED into loading.
     */
    override fun accepts(event: StatusEvent<*>): Boolean =
        event.fromState == State.INITIALIZED_STATUS && event.toState == State.PRE_LOAD_STATUS

    /**
     * Content that is not a FeedFilter starts no load.
     */
    override fun handle(event: StatusEvent<*>) {
        (event.content as? FeedFilter)?.let { statusMachine.reloadFilter(it) }
    }
}
