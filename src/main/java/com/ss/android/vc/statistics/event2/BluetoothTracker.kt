/*
 * Reports which Bluetooth device and protocol the meeting's audio uses, with the meeting's params,
 * through one eagerly built shared instance.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** The Bluetooth device the meeting's audio goes to. */
class BluetoothTracker private constructor() {
    companion object {
        private val INSTANCE = BluetoothTracker()

        @JvmStatic
        fun getInstance(): BluetoothTracker = INSTANCE
    }

    fun trackBluetoothDevice(meetingInfo: MeetingInfo?, deviceName: String?, protocol: String?) {
        // A null name or protocol leaves that key out, because put with null removes the key.
        VCStatistics.sendEvent("vc_bluetooth_device", JSONObject().put("device_name", deviceName).put("protocol", protocol), meetingInfo?.getVideoChat())
    }
}
