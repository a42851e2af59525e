package com.ss.android.lark.qrcode.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * The metrics of one scanner: when it was set up, how long until the first frame showed and
 * until a code was read, and in which scan mode. A read code sends them as one event.
 */
class QRCodeRecordHistoryStore {
    private var firstFrameCost = -1L
    private var scanMode = 0

    fun onScannerInit() {
        firstFrameCost = -1L
    }

    fun recordFirstFrameCost(cost: Long) {
        firstFrameCost = cost
    }

    fun recordScanMode(mode: Int) {
        scanMode = mode
    }

    fun recordScanCost(cost: Long) {
        Statistics.sendEvent("qrcode_scan_result", JSONObject()
            .put("scan_cost", cost)
            .put("first_frame_cost", firstFrameCost)
            .put("scan_mode", scanMode))
    }
}
