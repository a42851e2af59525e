package com.ss.android.lark.feed.app.statistics

import com.ss.android.lark.log.Log

/** Reports how long the server's feed sync took. */
object FeedStatisticsReporter {
    @JvmStatic
    fun reportSyncDuration(duration: Long, isFirst: Boolean) {
        Log.i("FeedStatisticsReporter", "feed sync took ${duration}ms, first=$isFirst")
    }
}
