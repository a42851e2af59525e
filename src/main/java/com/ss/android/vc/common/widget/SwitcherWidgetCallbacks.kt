package com.ss.android.vc.common.widget

interface SwitcherWidgetCallbacks {
    /** A setting row's jump to its settings page. */
    interface JumpListener {
        fun onJump()
    }
}
