/*
 * Describes the message-thread feed card under MSG_THREAD. Each factory method returns a new
 * thread data provider, action handler or view holder, so no instance is shared between calls. The
 * action provider is built around the FeedCardContext passed in, while the app feed card type and
 * the card model fall back to the FeedCardFactory defaults.
 */
package com.ss.android.lark.feed.openfeed.thread

import android.view.View
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardExtension
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2

/**
 * 前端组件注册中心，ThreadFeedCard的描述
 *
 */
class ThreadFeedCardDescriptor : FeedCardFactory {

    override fun getCardType(): FeedCard.Type = FeedCard.Type.MSG_THREAD

    override fun getAppFeedCardType(): AppFeedCardType =
        super.getAppFeedCardType()

    override fun createCardContent(): FeedCardDataProvider {
        return ThreadFeedProvider()
    }

    override fun createActionProvider(feedCardContext: FeedCardContext): FeedActionHandler2 {
        // Each call wraps the given context in a new thread action provider.
        return ThreadFeedActionProvider(feedCardContext)
    }

    override fun createCardModel(feedCardContext: FeedCardContext): FeedCardExtension? {
        return super.createCardModel(feedCardContext)
    }

    /**
     * Returns a new ThreadFeedViewHolder on every call without using itemView.
     */
    override fun createViewHolder(itemView: View): FeedCardViewHolder {
        return ThreadFeedViewHolder()
    }
}
