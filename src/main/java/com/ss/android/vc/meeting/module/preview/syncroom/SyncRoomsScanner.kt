/*
 * Contract for starting automatic room syncing from a ScanningParam with a callback, and for
 * stopping it.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsListener

interface SyncRoomsScanner {
    fun startAutoScanning(param: SyncRoomsScannerImpl.Companion.ScanningParam, syncRoomsCallback: SyncRoomsListener?)
    fun stop()
}
