/*
 * Turns protobuf feed entries into little-app feed cards in two steps. First, toPreviewInfo maps
 * the common preview fields and then adds the little-app fields onto the same object. Then
 * packFeedCard hands that result to one packer kept for the provider's lifetime and casts its
 * output to UIFeedCard.
 */
package com.ss.android.lark.feed.openfeed.littleapp

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.entity.parser.fillLittleAppFeed
import com.ss.android.lark.feed.app.model.packer.LittleAppFeedPacker
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper

/**
 * 小程序消息的提供者：展示
 *
 */
class LittleAppFeedProvider : FeedCardDataProvider {

    private val littleAppFeedPacker = LittleAppFeedPacker()
    override fun packFeedCard(feedPreviewInfo: FeedPreviewInfo): UIFeedCard {
        // The cast is unchecked, so a packer result that is not a UIFeedCard throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        return littleAppFeedPacker.packItem(feedPreviewInfo) as UIFeedCard
    }

    override fun toPreviewInfo(pbFeed: FeedEntityPreview): FeedPreviewInfo {
        val previewInfo = FeedCardMapper.toFeedPreviewInfo(pbFeed)
        previewInfo.fillLittleAppFeed(pbFeed)
        return previewInfo
    }

    override fun isOpenAppFeed(pbFeed: FeedEntityPreview): Boolean {
        // An entry counts as open-app only when open_app_data is present.
        return pbFeed.open_app_data != null
    }

}
