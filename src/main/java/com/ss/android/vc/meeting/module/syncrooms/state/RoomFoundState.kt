/*
 * Panel state with one action button. Binding looks the button up in the state view, gives it the
 * inherited button background and makes a click ask the view dependency to connect.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency

/** A room was found: its button connects this device to it. */
open class RoomFoundState(stateView: View?, viewDependency: RoomViewDependency) : BaseSyncRoomsState(stateView, viewDependency) {
    /**
     * Null until bound, and still null when the view or the button is missing; only this class
     * sets it.
     */
    var actionButton: TextView? = null
        private set

    override fun bindViews() {
        actionButton = stateView?.findViewById(R.id.sync_rooms_occupied_or_available_btn)
        actionButton?.background = buttonBackground
        actionButton?.setOnClickListener { viewDependency.connect() }
    }

    override val layoutId: Int
        get() = R.layout.vc_layout_sync_rooms_occupied_or_available

    override val closeButtonId: Int
        get() = R.id.sync_rooms_occupied_or_available_close_btn
}
