package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

/** The full screen video of one participant: whether it shows, and leaving it. */
interface FullScreenVideoControl {
    fun isFullscreenVideoOn(): Boolean

    fun exitFullscreenVideo()
}
