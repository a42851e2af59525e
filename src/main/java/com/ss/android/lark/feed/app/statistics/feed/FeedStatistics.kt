package com.ss.android.lark.feed.app.statistics.feed

import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.log.Log

/** The feed's statistics: when its start finished, and the card updates it has taken. */
object FeedStatistics {
    private const val TAG = "FeedStatistics"

    /** Counts the card updates of the feed (new cards and changed ones). */
    class Reporter {
        @Volatile
        var newCards = 0
            private set

        @Volatile
        var changedCards = 0
            private set

        fun onCardUpdate(oldCard: UIFeedCard?, newCard: UIFeedCard) {
            if (oldCard == null) newCards++ else changedCards++
        }
    }

    @JvmField
    val reporter = Reporter()

    @JvmStatic
    fun onInitFinished() {
        Log.i(TAG, "feed init finished")
    }
}
