/*
 * Panel shown when no room is found. Binding gives the refresh button the shared button
 * background, and a tap asks the dependency to refresh and reports the refresh under the not-found
 * event name. Binding also reports room-not-found. bindViews runs only on the first show, so that
 * report is sent once for each instance.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency

open class UnavailableState(view: View?, viewDependency: RoomViewDependency) : BaseSyncRoomsState(view, viewDependency) {

    var unavailableButton: AppCompatTextView? = null
        private set


    override fun bindViews() {
        unavailableButton = stateView?.findViewById(R.id.sync_rooms_unavailable_btn)
        unavailableButton?.setBackground(buttonBackground)
        unavailableButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDependency?.refresh()
                viewDependency?.getController()?.getTracker()?.reportRefresh("ultrasonic_room_not_found")
            }
        })
        // Sent from bindViews rather than show, so showing the same panel again does not report a
        // second time.
        viewDependency?.getController()?.getTracker()?.reportRoomNotFound()
    }

    override val layoutId: Int
        get() = R.layout.vc_layout_sync_rooms_unavailable

    override val closeButtonId: Int
        get() = R.id.sync_rooms_unavailable_close_btn

}
