/*
 * Builds topic cards by filling a new ThreadFeedPreview with the common fields through
 * FeedCardMapper.
 */
package com.ss.android.lark.feed.openfeed.thread

import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.ThreadFeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper

/** Turns topic previews into topic cards. */
class ThreadFeedProvider : FeedCardDataProvider {
    /**
     * fillUIFeedCard returns the card it was given, so the result is always the new
     * ThreadFeedPreview, left bare when info is null.
     */
    override fun packFeedCard(info: FeedPreviewInfo): UIFeedCard =
        FeedCardMapper.fillUIFeedCard(ThreadFeedPreview(), info)
}
