/*
 * Analytics contract for the sync rooms flow. It covers connect, disconnect, refresh and
 * auto-join-close clicks, room found and not-found views, scan results with timing and ids,
 * preview button clicks, and room disconnection.
 */
package com.ss.android.vc.meeting.module.syncrooms.event

interface SyncRoomsEvent {

    fun reportConnect(status: String)

    fun reportDisconnectRoomWithSource()

    fun reportDisconnect(status: String)

    fun reportRoomFound()

    fun reportRoomNotFound()

    fun reportScanStatus(
        joinType: String?,
        status: String,
        scanType: String,
        connectTime: Long,
        scanId: String
    )

    fun reportPreviewButtonClick(isConnect: Boolean)

    fun reportRefresh(status: String)

    fun reportCloseAutoJoin(status: String)

    fun reportDisconnectRoom()

    fun reportDisconnectRoomEvent()

    companion object
}
