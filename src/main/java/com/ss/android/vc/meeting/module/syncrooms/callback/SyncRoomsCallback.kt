package com.ss.android.vc.meeting.module.syncrooms.callback

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity

/** Told how the meeting's room audio panel goes: shown, joined, failed, dismissed. */
interface SyncRoomsCallback {
    fun onJoinSuccess()

    fun onDialogShow()

    fun onDialogDismiss()

    fun onJoinFailed()

    fun onUrlReceived(url: String)

    fun onShareCodeInfo(entity: GetShareCodeInfoEntity)

    fun onUserSelected(user: ByteviewUser)
}
