package com.ss.android.vc.meeting.basedialog.fullscreen

/** Told as a dialog's enter and exit animations run. */
interface FullscreenAnimationListener {
    fun onAnimationStart() {
    }

    fun onAnimationUpdate(value: Int) {
    }

    fun onAnimationEnd() {
    }

    fun onEnterAnimationEnd() {
    }

    fun onExitAnimationEnd() {
    }
}
