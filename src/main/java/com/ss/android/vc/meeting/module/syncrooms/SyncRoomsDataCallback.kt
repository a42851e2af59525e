/*
 * Forwards each status from the share code lookup to the presenter's onStatus, which picks the
 * panel's state.
 */
package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity

/** Passes the lookup's status on to the presenter. */
class SyncRoomsDataCallback(private val presenter: RoomPresenter) : SyncRoomsStatusCallback {
    /**
     * Only a SyncRoomsViewHolderPresenter is told; any other presenter gets nothing.
     */
    override fun onStatusChanged(status: GetShareCodeInfoEntity.StatusCode?, user: ByteviewUser?) {
        (presenter as? SyncRoomsViewHolderPresenter)?.onStatus(status, user)
    }
}
