/*
 * Panel state for a connected device: it supplies the connected layout and close button id, and
 * its bindViews sends one connect event to the tracker.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency

/** This device is connected to the room. */
open class ConnectedState(stateView: View?, viewDependency: RoomViewDependency) : BaseSyncRoomsState(stateView, viewDependency) {
    override fun bindViews() {
        // Sent again on each bind; a missing controller or tracker skips the report.
        viewDependency.getController()?.getTracker()?.reportConnect("ultrasonic_room_connected")
    }

    override val layoutId: Int
        get() = R.layout.vc_layout_sync_rooms_connected

    override val closeButtonId: Int
        get() = R.id.sync_rooms_connected_close_btn
}
