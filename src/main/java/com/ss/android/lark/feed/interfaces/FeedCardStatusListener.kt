package com.ss.android.lark.feed.interfaces

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.service.impl.Status

/** Takes the server's push of a feed's loading status, with timing events to report. */
interface FeedCardStatusListener {
    fun onFeedCardLoadStatus(feedType: FeedCard.FeedType, status: Status, eventMap: MutableMap<String, Long>)
}
