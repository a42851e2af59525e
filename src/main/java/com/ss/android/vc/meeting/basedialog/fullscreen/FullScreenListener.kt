package com.ss.android.vc.meeting.basedialog.fullscreen

/** Told when the meeting page enters or leaves full screen. */
interface FullScreenListener {
    fun onFullScreenChanged(fullScreen: Boolean) {
    }
}
