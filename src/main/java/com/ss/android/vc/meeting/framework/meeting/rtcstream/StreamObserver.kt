package com.ss.android.vc.meeting.framework.meeting.rtcstream

/** Told when the streams' subscription changes. */
interface StreamObserver {
    fun onSubscribeStateChanged()
}
