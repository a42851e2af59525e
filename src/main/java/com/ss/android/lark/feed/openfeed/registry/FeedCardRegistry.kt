/*
 * Indexes items built from injected card factories so callers can look one up by feed type or, for
 * app feeds, by biz type. At construction each factory is passed to the creator. Non-null results
 * are stored under the factory's feed type and also under its biz type, unless that biz type is
 * UNKNOWN_APP_FEED_CARD_TYPE.
 */
package com.ss.android.lark.feed.openfeed.registry

import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory

/**
 * 动态注册FeedCard
 *
 * @param T 这个注入的Factory可以创建的东西，不同的模块可以有不同的创建
 * @param creator 这是一个对T中扩展创建的接口，不同的模块，在进行动态注册的时候其实需要去build不同的类
 */
class FeedCardRegistry<T>(
    injectFactories: List<FeedCardFactory>,
    private val creator: Creator<T>
) {

    /**
     * 创建FeedCard的动态注册器扩展，在各自模块内创建具体的扩展类，不同的模块有不同的具体实现
     *
     */
    interface Creator<T> {
        fun create(factory: FeedCardFactory): T?
    }

    private val factories: List<FeedCardFactory> = injectFactories
    private val feedTypeMap: MutableMap<FeedCard.Type, T> = mutableMapOf()
    private val bizTypeMap: MutableMap<AppFeedCardType, T> = mutableMapOf()

    init {
        factories.forEach {
            val element = creator.create(it)
            if (element != null) {
                // Factories that share a feed type, such as APP_FEED, overwrite one another here,
                // so the last one in list order wins.
                feedTypeMap[it.feedType()] = element
                if (it.bizType() != AppFeedCardType.UNKNOWN_APP_FEED_CARD_TYPE) {
                    bizTypeMap[it.bizType()] = element
                }
            }
        }
    }

    /**
     * APP_FEED lookups read only the biz map, so an APP_FEED entry in the feed-type map is never
     * returned.
     */
    fun find(feedType: FeedCard.Type, bizType: AppFeedCardType): T? {
        return if (feedType == FeedCard.Type.APP_FEED) {
            bizTypeMap[bizType]
        } else {
            feedTypeMap[feedType]
        }
    }
}
