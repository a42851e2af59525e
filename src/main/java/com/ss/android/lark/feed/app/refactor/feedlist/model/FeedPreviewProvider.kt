package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.biz.im.api.FeedPreviewInfo

/**
 * Exposes raw FeedPreviewInfo lists; deprecated in favour of UIFeedCard lists, and implemented by
 * PushFeedCardInfo.
 */
interface FeedPreviewProvider {
    @Deprecated("recommend use List<UIFeedCard> ")
    fun getFeedPreviews(): List<FeedPreviewInfo>
}
