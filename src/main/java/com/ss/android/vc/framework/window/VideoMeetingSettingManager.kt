package com.ss.android.vc.framework.window

/** Meeting page settings that the page reads on configuration change. */
object VideoMeetingSettingManager {
    @Volatile
    private var adaptiveLayoutEnabled = false

    @JvmStatic
    fun isAdaptiveLayoutEnabled(): Boolean = adaptiveLayoutEnabled

    @JvmStatic
    fun setAdaptiveLayoutEnabled(enabled: Boolean) {
        adaptiveLayoutEnabled = enabled
    }
}
