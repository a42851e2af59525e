package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity

/** Told of the share code lookup's result. */
interface SyncRoomsStatusCallback {
    /** What the typed share code came with (the room it was typed for). */
    class ShareCodeInfo(val shareCode: String?, val user: ByteviewUser?)

    fun onStatusChanged(status: GetShareCodeInfoEntity.StatusCode?, user: ByteviewUser?)
}
