/*
 * Groups the pieces for open-type app-feed cards. It declares feed type APP_FEED with biz type
 * OPEN, so FeedCardRegistry files its result under OPEN in the biz map. It also builds the
 * matching data provider, default extension, action handler and view holder.
 */
package com.ss.android.lark.feed.openfeed.card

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

/**
 * Description:开放卡片FACTORY
 */
class OpenAppFeedCardFactory : FeedCardFactory {
    override fun createDataProvider(): FeedCardDataProvider {
        return OpenAppFeedCardDataProvider()
    }

    override fun feedType(): FeedCard.Type {
        return FeedCard.Type.APP_FEED
    }

    override fun bizType(): AppFeedCardType {
        return AppFeedCardType.OPEN
    }

    override fun createExtension(feedCardContext: FeedCardContext): FeedCardExtension {
        return DefaultFeedCardExtension()
    }

    /**
     * Each call returns a new OpenAppFeedAction bound to the given context.
     */
    override fun createActionHandler(feedCardContext: FeedCardContext): FeedActionHandler2 {
        return OpenAppFeedAction(feedCardContext)
    }

    /**
     * itemView is unused here; the view holder builds its components later, in createBinder, from
     * the view's context.
     */
    override fun createViewHolder(itemView: View): FeedCardViewHolder {
        return OpenAppFeedViewHolder()
    }
}
