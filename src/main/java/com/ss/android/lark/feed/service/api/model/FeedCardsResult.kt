package com.ss.android.lark.feed.service.api.model

import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.impl.CursorInfo

/** A page of feed cards: the previews, where the next page starts, and the ids the feed may keep for a while. */
class FeedCardsResult {
    var cursor: CursorInfo? = null
    var nextCursor: Long = 0L
    var feedInfos: List<FeedPreviewInfo> = emptyList()
    var feedFilter: FeedFilter = FeedFilter.INBOX
    var contextId: String = ""
    var tempFeedIds: List<String> = emptyList()
}
