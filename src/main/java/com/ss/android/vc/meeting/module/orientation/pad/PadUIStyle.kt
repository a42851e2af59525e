package com.ss.android.vc.meeting.module.orientation.pad

/** The pad meeting page's layout: phones and narrow windows get the compact one. */
enum class PadUIStyle {
    COMPACT, REGULAR
}
