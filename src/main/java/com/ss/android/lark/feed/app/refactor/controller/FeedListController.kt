package com.ss.android.lark.feed.app.refactor.controller

/** The push model of a feed status machine; its push listeners are removed when the machine is destroyed. */
interface FeedListController {
    fun unInitialize() {}

    fun unregisterListeners() {}
}
