/*
 * Logs a warning, under the feed status machine's tag, when the badge request made in
 * FeedItemsStatusMachine.initialize() fails.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.log.Log

import io.reactivex.functions.Consumer

object BadgeErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w(FeedItemsStatusMachine.TAG, "get_all_badge failed.", error)
    }
}
