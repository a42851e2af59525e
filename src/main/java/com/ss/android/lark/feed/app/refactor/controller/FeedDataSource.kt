package com.ss.android.lark.feed.app.refactor.controller

/** The data store of a feed status machine; released when the machine is destroyed. */
interface FeedDataSource {
    fun unInitialize() {}

    fun clearCaches() {}
}
