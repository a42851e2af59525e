/*
 * Fetches the feed-card factories registered as IM extensions under FEED_CARD_FACTORY, and
 * collects one data provider per factory.
 */
package com.ss.android.lark.feed.openfeed.registry

import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.im.base.ImExtensionService

/**
 * Description: 注册OpenAPPFeedCard工具类
 */
object OpenFeedCardFactories {
    @JvmStatic
    fun getFactories(): List<FeedCardFactory> {
        return ImExtensionService.getExtensions(ImExtensionType.FEED_CARD_FACTORY, FeedCardFactory::class.java)
    }

    @JvmStatic
    fun getDataProviders(): List<FeedCardDataProvider> {
        // getFactories runs again on each call, and each factory is asked for a provider, in the
        // order the extension service returns the factories.
        return mutableListOf<FeedCardDataProvider>().apply {
            getFactories().forEach {
                add(it.createDataProvider())
            }
        }
    }
}
