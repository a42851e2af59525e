package com.ss.android.vc.statistics.event

/** Names of the timed steps of the meeting page. */
object PerfStep {
    @JvmStatic
    fun bottomBar(): String = "bottom_bar"

    @JvmStatic
    fun tabletBottomBar(): String = "tablet_bottom_bar"
}
