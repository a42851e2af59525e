package com.ss.android.lark.feed.service.api.model

import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.impl.CursorInfo

/** The next unread feed cards: the previews, where they end, and the next unread card's id. */
class NextUnreadCardsResult {
    var feedInfos: List<FeedPreviewInfo> = emptyList()
    var cursor: CursorInfo? = null
    var nextId: Long? = null
    var feedFilter: FeedFilter = FeedFilter.INBOX
    var tempFeedIds: List<String> = emptyList()
}
