package com.ss.android.lark.feed.export.feedcard

import com.ss.android.lark.feed.app.entity.UIFeedCard

/** Shows a feed card again, once the feed list's current copy of it passes the given check. */
fun interface FeedCardUpdater {
    /** check gets the card with that id as the list holds it now, or null when it holds none. */
    fun update(feedCardId: String, check: (UIFeedCard?) -> Boolean)
}
