/*
 * Fetches a filter's first page of up to 50 cards synchronously. The execute call blocks the
 * calling thread until the response arrives.
 */
package com.ss.android.lark.feed.app.model.loader

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.api.model.FeedCardsResult
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.log.Log

/** Requests a filter's first page of feed cards, waiting on the calling thread (the feed's executor). */
class FilterDataLoader(val feedType: FeedCard.FeedType, private val remoteSource: FeedService) {
    /**
     * With no cursor, the page starts from the top. A response that carries an error is logged and
     * turned into null, which FilterLoader reports as a failure. Otherwise the result is returned
     * as is, and it may be null too.
     */
    fun load(feedFilter: FeedFilter): FeedCardsResult? {
        val response = remoteSource.getFeedCards(0, null, LoaderBase.PAGE_SIZE, 0, feedFilter, LogTracer("reload_$feedFilter"), null)
            .execute()
        if (response.error != null) {
            Log.w("FilterDataLoader", "reload $feedFilter failed: ${response.error}")
            return null
        }
        return response.result
    }
}
