package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity

/** What the rooms panel's states ask of their presenter. */
interface RoomViewDependency {
    fun getActivity(): Activity?

    fun getController(): RoomPresenter?

    fun dismiss()

    fun refresh()

    fun onVerifyCodeCancel()

    fun verifyShareCode(shareCode: String, info: SyncRoomsStatusCallback.ShareCodeInfo?)

    /** Connects this device to the room found. */
    fun connect()
}
