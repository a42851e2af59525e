package com.ss.android.vc.meeting.module.gallery

/** The gallery strip of the meeting page, as its layout's swipes drive it. */
interface GalleryViewControl {
    fun isExpanded(): Boolean

    fun onSwipeUp()

    fun onSwipeDown()
}
