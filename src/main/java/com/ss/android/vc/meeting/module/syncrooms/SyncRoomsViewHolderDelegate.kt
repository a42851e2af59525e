/*
 * Shows one rooms panel state at a time inside a single FrameLayout. Showing a new state destroys
 * the old one and clears the frame first.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.module.syncrooms.state.BaseSyncRoomsState

/** The rooms panel's view: a frame the states lay their views into. */
class SyncRoomsViewHolderDelegate(activity: Activity, private val presenter: RoomPresenter) : SyncRoomsViewHolder {
    private val root = FrameLayout(activity)
    private var current: BaseSyncRoomsState? = null

    override fun getView(): View = root

    override fun setVisible(visible: Boolean) {
        root.visibility = if (visible) View.VISIBLE else View.GONE
        // The current state is told of visibility changes as well.
        current?.onVisibilityChanged(visible)
    }

    override fun showState(state: BaseSyncRoomsState) {
        // The old state is destroyed and its views removed before the new state shows.
        current?.onDestroy()
        root.removeAllViews()
        current = state
        state.show()
    }
}
