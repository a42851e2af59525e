package com.ss.android.vc.framework.ui.immersed

/** How far an operation of the meeting page got: waiting to be shown, or done with. */
enum class MeetingOperation {
    Pending, Handled
}
