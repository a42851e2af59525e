package com.ss.android.lark.feed.app.model

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.UpdateRecord

/** Listens to the feed's data: badges, the records of the feed lists, and their loading. */
interface FeedListener {
    fun onBadgeChanged(badge: Map<Int, Int>) {}

    fun onRecordRemoved(record: UpdateRecord?) {}

    fun onRecordAdded(record: UpdateRecord?) {}

    fun onRecordChanged(updateRecord: UpdateRecord) {}

    fun onLoadStateChanged(feedType: FeedCard.FeedType?, loadType: LoadState.LoadType) {}

    fun onStateChanged(state: LoadState, feedType: FeedCard.FeedType) {}
}
