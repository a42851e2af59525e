package com.ss.android.vc.meeting.module.sharebox

import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListeners

/** The local screen share's prepare page (pad dialogs lay themselves in it). */
interface LocalSharePrepareActivity {
    fun addFullScreenListener(listener: FullScreenListener) = FullScreenListeners.add(this, listener)

    fun removeFullScreenListener(listener: FullScreenListener) = FullScreenListeners.remove(this, listener)
}
