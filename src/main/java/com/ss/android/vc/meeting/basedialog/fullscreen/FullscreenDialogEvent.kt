package com.ss.android.vc.meeting.basedialog.fullscreen

/** A full-screen dialog opened or closed: whether the page is immersed, and whether it shows. */
class FullscreenDialogEvent(@JvmField val valueA: Boolean, @JvmField val valueB: Boolean)
