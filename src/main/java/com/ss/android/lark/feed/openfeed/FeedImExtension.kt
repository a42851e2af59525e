package com.ss.android.lark.feed.openfeed

import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.feed.openfeed.card.OpenAppFeedCardFactory
import com.ss.android.lark.feed.openfeed.littleapp.LittleAppCardDescriptor
import com.ss.android.lark.feed.openfeed.thread.ThreadFeedCardDescriptor

/** The feed module's IM extensions: the feed card factories of the open app, little app chat and topic cards. */
class FeedImExtension : ImExtension {
    override fun getExtensions(type: ImExtensionType): List<Any> = when (type) {
        ImExtensionType.FEED_CARD_FACTORY -> listOf(OpenAppFeedCardFactory(), LittleAppCardDescriptor(), ThreadFeedCardDescriptor())
        else -> emptyList()
    }
}
