package com.bytedance.ee.bear.lark.statistics

import com.ss.android.lark.statistics.Statistics

/** The workspace tab's view event, sent each time the tab is selected. */
object EasterEggStatistics {
    @JvmStatic
    fun report() {
        Statistics.sendEvent("ccm_space_tab_view")
    }
}
