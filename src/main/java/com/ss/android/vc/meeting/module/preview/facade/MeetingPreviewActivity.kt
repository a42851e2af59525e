package com.ss.android.vc.meeting.module.preview.facade

import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListeners

/** The meeting preview's activity (pad dialogs lay themselves in it). */
interface MeetingPreviewActivity {
    fun addFullScreenListener(listener: FullScreenListener) = FullScreenListeners.add(this, listener)

    fun removeFullScreenListener(listener: FullScreenListener) = FullScreenListeners.remove(this, listener)
}
