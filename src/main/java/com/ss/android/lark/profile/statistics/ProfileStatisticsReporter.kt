package com.ss.android.lark.profile.statistics

import com.ss.android.lark.statistics.Statistics

/** Reports that a profile page was viewed. */
object ProfileStatisticsReporter {
    @JvmStatic
    fun report() = Statistics.sendEvent("profile_main_view")
}
