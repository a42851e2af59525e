package com.ss.android.vc.framework.window

/** The shape of the meeting window: a phone page, or a pad page in landscape. */
enum class VCWindowMode {
    Phone,
    PadL
}
