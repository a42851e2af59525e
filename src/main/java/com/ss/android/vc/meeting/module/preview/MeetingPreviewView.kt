package com.ss.android.vc.meeting.module.preview

import com.ss.android.vc.service.FeatureGate

/** The meeting preview's switches. */
object MeetingPreviewView {
    /** Whether the preview scans for rooms (ultrasonic). */
    @JvmStatic
    fun isUltrasonicEnabled(): Boolean = FeatureGate.isEnabled("byteview.meeting.ultrasonic")

    /** Whether the preview page is on (a meeting opens with it). */
    @JvmStatic
    fun isPreviewEnabled(): Boolean = FeatureGate.isEnabled("byteview.meeting.preview")
}
