/*
 * The feed calls isOpenAppFeed to pick out calendar previews, toPreviewInfo to store the
 * subtitle's encoded bytes, and packFeedCard to rebuild the card from those bytes.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.bytedance.lark.pb.feed.v1.CalendarSubtitle
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedCardPayload
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper
import com.ss.android.lark.biz.im.api.FeedPreviewInfo

/**
 * Turns the calendar's feed previews into [EventFeedCard]s: the preview's calendar subtitle is
 * kept as the card's payload and read back into its data.
 */
class CalendarFeedCardState : FeedCardDataProvider {
    /**
     * A preview without app card data is not treated as the calendar's.
     */
    override fun isOpenAppFeed(preview: FeedEntityPreview): Boolean = preview.app_feed_card_data?.type == AppFeedCardType.CALENDAR

    override fun toPreviewInfo(preview: FeedEntityPreview): FeedPreviewInfo {
        val info = FeedCardMapper.toFeedPreviewInfo(preview)
        // Without a calendar subtitle, the payload stays as the mapper set it.
        preview.app_feed_card_data?.calendar_subtitle?.let { info.payload = FeedCardPayload(it.encode()) }
        return info
    }

    override fun packFeedCard(info: FeedPreviewInfo): UIFeedCard {
        val extra = info.payload?.extra
        // A missing or empty payload gives a null subtitle, so BizData falls back to its defaults:
        // zero events, notifications on and an unknown type.
        val subtitle = if (extra == null || extra.isEmpty()) null else CalendarSubtitle.ADAPTER.decode(extra)
        val card = EventFeedCard(EventFeedCard.BizData.from(subtitle))
        // The mapper fills the common card fields after the card exists.
        FeedCardMapper.fillUIFeedCard(card, info)
        return card
    }
}
