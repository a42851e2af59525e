/*
 * Panel state while a room is being scanned for: it gives the scanning layout and close button id
 * and binds nothing.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency

/** The panel scans for a room. */
open class ScanningState(stateView: View?, viewDependency: RoomViewDependency) : BaseSyncRoomsState(stateView, viewDependency) {
    /**
     * No views to wire; the close button comes through closeButtonId.
     */
    override fun bindViews() {
    }

    override val layoutId: Int
        get() = R.layout.vc_layout_sync_rooms_scanning

    override val closeButtonId: Int
        get() = R.id.sync_rooms_scanning_close_btn
}
