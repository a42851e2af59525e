package com.ss.android.lark.feed.app.refactor.controller.push

import com.bytedance.lark.pb.feed.v1.PushFeedEntityPreviews
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedPreviewProvider

/**
 * A push of changed feed cards: the cards, the unread counts of each filter, the inbox's unread
 * and muted unread and the delayed filter's unread. filterSettingMd5 is the filter rule digest that
 * the feed held when the push came, set by the items machine before it applies the cards.
 */
class FeedPushInfo(
    val previewProvider: FeedPreviewProvider,
    val filtersInfo: Map<Int, PushFeedEntityPreviews.FilterInfo>?,
    val unread: Int,
    val muteUnread: Int,
    val delayedUnread: Int
) {
    @Volatile
    var filterSettingMd5: String = ""
}
