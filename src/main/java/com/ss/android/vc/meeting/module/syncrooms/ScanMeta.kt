/*
 * Holds a scan's scanTimeStamp, ussScanId and scanType, which are fixed at construction and
 * exposed through getters. It answers every SyncRoomsListener event with an empty body, so an open
 * subclass can override only the events it handles.
 */
package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.entity.response.GetShareCodeInfoEntity

open class ScanMeta(private val scanTimeStamp: Long, private val ussScanId: String, private val scanType: String) : SyncRoomsListener {

    override fun onShareCodeReceived(shareCode: String?) {

    }

    override fun onShareCodeInfoReceived(shareInfoEntity: GetShareCodeInfoEntity?) {

    }

    override fun onShareCodeInfoError() {

    }

    override fun onShareCodeFailed() {

    }

    fun getScanTimeStamp(): Long {
        return scanTimeStamp
    }

    fun getUssScanId(): String {
        return ussScanId
    }

    fun getScanType(): String {
        return scanType
    }

}
