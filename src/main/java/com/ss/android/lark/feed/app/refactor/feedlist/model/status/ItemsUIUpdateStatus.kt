/*
 * The handler for moves into UI_UPDATE. It hands the record in UiUpdateData to every registered
 * listener and then moves the machine on to IDLE, which is also the state that state() reports.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.feed.app.refactor.controller.ItemsStatusHandler
import com.ss.android.lark.feed.app.refactor.controller.ItemsUpdateListener
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the listeners of the feed items the record to show, then the machine rests in IDLE. */
internal class ItemsUIUpdateStatus(private val statusMachine: FeedItemsStatusMachine) : ItemsStatusHandler {
    /**
     * A copy-on-write list lets listeners be added or removed while handle is iterating, and
     * addIfAbsent keeps a listener from being told twice.
     */
    private val listeners = CopyOnWriteArrayList<ItemsUpdateListener>()

    override fun state(): State = State.IDLE_STATUS

    /**
     * Moves from DESTROYED or UNKNOWN are refused, so a destroyed machine cannot push records to
     * the UI.
     */
    override fun accepts(event: StatusEvent<*>): Boolean =
        event.toState == State.UI_UPDATE_STATUS && event.fromState != State.DESTROYED_STATUS &&
            event.fromState != State.UNKNOWN_STATUS

    override fun handle(event: StatusEvent<*>) {
        // If the content is not UiUpdateData, no listener is told and no transit to IDLE is made.
        val data = event.content as? UiUpdateData ?: return
        listeners.forEach { it.onRecordChanged(data.record) }
        // This transit runs at once on the caller's thread rather than being posted to the
        // executor.
        statusMachine.transitTo(Unit, State.IDLE_STATUS)
    }

    fun addListener(listener: ItemsUpdateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ItemsUpdateListener) {
        listeners.remove(listener)
    }
}
