/*
 * Supplies the feed framework with the mail parts for app feed cards of type MAIL. The parts are a
 * MailFeedCardBinder view holder, a default extension, MailFeedCardProvider as the data source and
 * MailFeedActionHandler for actions. Each create call returns a new instance, so no state is
 * shared between cards through this factory.
 */
package com.ss.android.lark.mail.impl.feed

import android.view.View
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.export.feedcard.DefaultFeedCardExtension
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardExtension
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2

class MailFeedCardFactory : FeedCardFactory {
    override fun getType(): FeedCard.Type {
        return FeedCard.Type.APP_FEED
    }

    /**
     * The itemView argument is not passed to the binder.
     */
    override fun createViewHolder(itemView: View): FeedCardViewHolder {
        return MailFeedCardBinder()
    }

    override fun getAppFeedCardType(): AppFeedCardType {
        return AppFeedCardType.MAIL
    }

    override fun createCardExtension(feedCardContext: FeedCardContext): FeedCardExtension {
        return DefaultFeedCardExtension()
    }

    override fun createCardDataProvider(): FeedCardDataProvider {
        return MailFeedCardProvider()
    }

    override fun createActionHandler(feedCardContext: FeedCardContext): FeedActionHandler2 {
        return MailFeedActionHandler()
    }
}
