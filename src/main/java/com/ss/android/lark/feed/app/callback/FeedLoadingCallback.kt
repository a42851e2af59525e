package com.ss.android.lark.feed.app.callback

/** Hears when the cards of a feed load are processed. */
interface FeedLoadingCallback {
    fun onProcessStart()

    fun onProcessEnd()
}
