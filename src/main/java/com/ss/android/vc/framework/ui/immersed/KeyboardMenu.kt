package com.ss.android.vc.framework.ui.immersed

/** The keyboard's menu of the page: its pending operations hold immersion off. */
object KeyboardMenu {
    @JvmStatic
    @JvmOverloads
    fun setOperationState(operation: MeetingOperation, reason: String = "KeyboardMenu") {
        ImmersedStatusReporter.report(operation, reason)
    }
}
