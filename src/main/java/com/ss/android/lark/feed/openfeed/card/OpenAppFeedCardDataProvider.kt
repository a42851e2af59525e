/*
 * Handles open app feed cards. isOpenAppFeed picks them out, and through the default isSupported
 * it decides which previews this provider takes. toPreviewInfo maps the common fields and also
 * packs the whole encoded preview into the info's payload. packFeedCard builds an
 * OpenAppFeedPreview from the common fields, then decodes that payload to add the fields only this
 * card kind shows.
 */
package com.ss.android.lark.feed.openfeed.card

import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedCardPayload
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.OpenAppFeedPreview
import com.ss.android.lark.feed.app.entity.TextProperty
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper

/**
 * Turns the server's open app feed previews into OpenAppFeedPreview cards: the preview travels in
 * the info's payload, and the card takes its link, status label, digest and buttons.
 */
class OpenAppFeedCardDataProvider : FeedCardDataProvider {
    /**
     * False when app_feed_card_data is missing, because null never equals OPEN.
     */
    override fun isOpenAppFeed(preview: FeedEntityPreview): Boolean =
        preview.app_feed_card_data?.type == AppFeedCardType.OPEN

    override fun toPreviewInfo(preview: FeedEntityPreview): FeedPreviewInfo {
        val info = FeedCardMapper.toFeedPreviewInfo(preview)
        // The full preview is encoded here so packFeedCard can recover fields that FeedPreviewInfo
        // has no place for.
        info.payload = FeedCardPayload(FeedEntityPreview.ADAPTER.encode(preview))
        return info
    }

    override fun packFeedCard(info: FeedPreviewInfo): UIFeedCard {
        val card = OpenAppFeedPreview()
        FeedCardMapper.fillUIFeedCard(card, info)
        val extra = info.payload?.extra
        // When the info was not built by toPreviewInfo, or its payload is empty, the card holds
        // only the common fields.
        if (extra == null || extra.isEmpty()) {
            return card
        }
        val preview = FeedEntityPreview.ADAPTER.decode(extra)
        preview.display_time?.let { card.displayTime = it }
        preview.is_remind?.let { card.isRemind = it }
        preview.avatar_key?.let { card.avatarKey = it }
        // Overwrites the digest message that fillUIFeedCard set, using the same
        // single-TextProperty form.
        preview.digest?.let { card.digestMessage = listOf(TextProperty(it)) }
        preview.app_feed_card_data?.let { data ->
            card.linkData = data.link ?: ""
            card.statusLabelText = data.status_label
            card.statusLabelType = data.status_label_type
            card.feedCardButtons = data.buttons
        }
        return card
    }
}
