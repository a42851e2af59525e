package com.ss.android.vc.meeting.module.overlay

import android.widget.FrameLayout

/** A layer over a meeting page that pad dialogs lay themselves in. */
interface OverlayHost {
    fun getContainerLayout(): FrameLayout?
}
