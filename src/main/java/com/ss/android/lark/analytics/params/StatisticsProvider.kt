package com.ss.android.lark.analytics.params

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Builds shared analytics parameters. */
class StatisticsProvider private constructor() {

    /** The "language" parameter: the speech-recognition language key in use. */
    fun getStatistics(langKey: String): StatisticsEvent = StatisticsEvent.of("language", langKey)

    companion object {
        @JvmStatic
        val instance = StatisticsProvider()
    }
}
