package com.ss.android.vc.meeting.utils

/** Text helpers for titles. */
class KeyboardOverlay {
    companion object {
        /** The separator between parts of a title. */
        fun separator(): String = " | "
    }
}
