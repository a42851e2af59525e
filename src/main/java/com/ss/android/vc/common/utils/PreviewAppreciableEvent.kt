package com.ss.android.vc.common.utils

import com.ss.android.lark.log.Log

/** Marks the end of preview and meeting page stages for the launch statistics. */
object PreviewAppreciableEvent {
    private const val TAG = "PreviewAppreciableEvent"

    @JvmStatic
    fun finishMeetingPage() = Log.i(TAG, "finishMeetingPage")

    @JvmStatic
    fun finishPreviewStats() = Log.i(TAG, "finishPreviewStats")

    @JvmStatic
    fun finishLeaveMeeting() = Log.i(TAG, "finishLeaveMeeting")
}
