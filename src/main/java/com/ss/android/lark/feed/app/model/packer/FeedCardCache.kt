package com.ss.android.lark.feed.app.model.packer

import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.refactor.FeedViewModel

/** Packs the server's feed previews into the cards that the feed list shows. */
class FeedCardCache {
    /** The card of a preview, packed by the data provider of the preview's card kind. */
    fun packFeedItem(info: FeedPreviewInfo): UIFeedCard = FeedViewModel.packCard(info)
}
