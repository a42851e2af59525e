package com.ss.android.lark.feed.app.model.loader

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.model.packer.FeedCardCache
import com.ss.android.lark.feed.app.refactor.controller.StatusDependency
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadEndEntity
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.PageInfo
import com.ss.android.lark.feed.service.api.model.FeedCardsResult
import com.ss.android.lark.feed.service.impl.CursorCallback

/**
 * Loads a page of one filter's feed items from the server and hands it on as a finished load;
 * the listener is told of the load's start and its success or failure.
 */
abstract class LoaderBase(
    val feedType: FeedCard.FeedType,
    val feedFilter: FeedFilter,
    val dependency: StatusDependency,
    val listener: Listener?
) {
    interface Listener {
        fun onStart()

        fun onSuccess()

        fun onFail()
    }

    abstract fun load(onLoaded: (LoadEndEntity) -> Unit)

    /** A failed request is told to the listener; a page is packed into cards and handed on. */
    protected fun finish(result: FeedCardsResult?, onLoaded: (LoadEndEntity) -> Unit) {
        if (result == null) {
            listener?.onFail()
            return
        }
        listener?.onSuccess()
        val packer = FeedCardCache()
        val cards = result.feedInfos.map { packer.packFeedItem(it) }
        onLoaded(LoadEndEntity(feedType, PageInfo(feedFilter, CursorCallback(result.cursor), result.tempFeedIds), cards))
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
