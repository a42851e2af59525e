package com.ss.android.lark.feed.interfaces

import com.ss.android.lark.feed.app.refactor.filter.model.FeedColumnState

/** Takes the three-column layout setting of the feed. */
interface ThreeColumnsListener {
    fun onThreeColumnSetting(feedThreeColumnSetting: FeedColumnState)
}
