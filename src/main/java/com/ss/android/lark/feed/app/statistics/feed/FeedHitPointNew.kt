package com.ss.android.lark.feed.app.statistics.feed

/** Values of the feed click events' parameters. */
object FeedHitPointNew {
    /** What part of a feed card was clicked ("click_sub_type"). */
    enum class FeedClickSubType(val value: String) {
        Button("button")
    }
}
