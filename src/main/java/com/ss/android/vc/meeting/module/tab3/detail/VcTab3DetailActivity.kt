package com.ss.android.vc.meeting.module.tab3.detail

import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListeners

/** The meetings tab's detail page (pad dialogs lay themselves in it). */
interface VcTab3DetailActivity {
    fun addFullScreenListener(listener: FullScreenListener) = FullScreenListeners.add(this, listener)

    fun removeFullScreenListener(listener: FullScreenListener) = FullScreenListeners.remove(this, listener)
}
