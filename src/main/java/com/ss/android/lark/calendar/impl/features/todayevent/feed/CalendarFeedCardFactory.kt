/*
 * Registers the calendar card type with the feed framework. It tags cards as app feed cards of the
 * calendar kind and builds a new state, view holder, presenter and action handler on each call;
 * the holder wraps the given view, and the presenter and action handler receive the feed card
 * context.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.view.View
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardExtension
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2

class CalendarFeedCardFactory : FeedCardFactory {
    override fun getFeedType(): FeedCard.Type {
        return FeedCard.Type.APP_FEED
    }

    override fun getAppFeedCardType(): AppFeedCardType {
        return AppFeedCardType.CALENDAR
    }

    override fun createCardState(): FeedCardDataProvider {
        return CalendarFeedCardState()
    }

    override fun createCardHolder(v: View): FeedCardViewHolder {
        return TodayEventCardHolder(v)
    }

    override fun createCardPresenter(context: FeedCardContext): FeedCardExtension? {
        return CalendarCardPresenter(context)
    }

    override fun createActionHandler(context: FeedCardContext): FeedActionHandler2? {
        return CalendarActionHandler(context)
    }
}
