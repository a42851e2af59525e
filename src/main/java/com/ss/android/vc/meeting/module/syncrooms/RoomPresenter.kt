package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEvent

/** The rooms panel's presenter: scans for a room and moves the panel through its states. */
interface RoomPresenter {
    fun setViewHolder(viewHolder: SyncRoomsViewHolder)

    fun setStatusCallback(callback: SyncRoomsStatusCallback)

    fun setHost(host: RoomSyncHost?)

    fun getTracker(): SyncRoomsEvent?

    fun exit()

    fun onDestroy()
}
