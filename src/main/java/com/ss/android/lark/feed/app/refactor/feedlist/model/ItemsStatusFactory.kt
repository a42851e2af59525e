/*
 * Builds a new FeedCardCache each time it is invoked; FeedItemsStatusMachine passes it to lazy().
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.feed.app.model.packer.FeedCardCache

object ItemsStatusFactory : () -> FeedCardCache {
    override fun invoke(): FeedCardCache = FeedCardCache()
}
