/*
 * Issues the two requests that continue a filter's list past a cursor: a plain page of up to 50
 * cards, or the filter's next unread cards. Both run asynchronously. Each subscription is added to
 * the shared CompositeDisposable, so clearing it also drops any request still pending. The
 * caller's callback gets the result on success, or null after a logged error. LoaderBase.finish
 * turns that null into a listener failure.
 */
package com.ss.android.lark.feed.app.model.loader

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.api.model.FeedCardsResult
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.log.Log
import io.reactivex.disposables.CompositeDisposable

/**
 * Requests the page of a filter that starts at a cursor, or its next unread cards, in the
 * background; the requests are held in the machine's disposables, so they end with the machine.
 */
class CursorDataLoader(
    val feedType: FeedCard.FeedType,
    private val remoteSource: FeedService,
    private val disposables: CompositeDisposable
) {
    /**
     * The page starts at the given cursor. The call's result field is passed on as it is, so a
     * null result reaches the callback the same way a failure does.
     */
    fun load(cursor: CursorInfo, feedFilter: FeedFilter, onResult: (FeedCardsResult?) -> Unit) {
        disposables.add(
            remoteSource.getFeedCards(0, cursor, LoaderBase.PAGE_SIZE, 0, feedFilter, LogTracer("load_more_$feedFilter"), null)
                .asObservable()
                .subscribe({ onResult(it.result) }, {
                    Log.w(TAG, "load more of $feedFilter failed", it)
                    onResult(null)
                })
        )
    }

    /**
     * Unread cards arrive in their own response type. Its cursor, previews, filter and temporary
     * ids are copied into a new FeedCardsResult, so both paths end in the same callback type and
     * the same finish step.
     */
    fun loadUnread(cursor: CursorInfo, feedFilter: FeedFilter, onResult: (FeedCardsResult?) -> Unit) {
        disposables.add(
            remoteSource.getNextUnreadFeedCards(cursor, feedFilter, LoaderBase.PAGE_SIZE, LogTracer("load_unread_$feedFilter"))
                .subscribe({ unread ->
                    onResult(FeedCardsResult().apply {
                        this.cursor = unread.cursor
                        feedInfos = unread.feedInfos
                        this.feedFilter = unread.feedFilter
                        tempFeedIds = unread.tempFeedIds
                    })
                }, {
                    // The error is logged here and then reduced to null. The caller cannot tell
                    // the cause apart from a null result.
                    Log.w(TAG, "load unread of $feedFilter failed", it)
                    onResult(null)
                })
        )
    }

    companion object {
        private const val TAG = "CursorDataLoader"
    }
}
