package com.ss.android.lark.feed.app.refactor.controller.push

/** Takes the feed's pushes of card changes. */
interface FeedPushListener {
    fun onPush(pushInfo: FeedPushInfo)
}
