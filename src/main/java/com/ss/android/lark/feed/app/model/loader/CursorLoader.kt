/*
 * Continues a filter's list from the cursor that the status dependency holds for this feed type
 * and filter. Both entry points tell the listener that a load started, fetch asynchronously
 * through CursorDataLoader, and end in LoaderBase.finish. So onLoaded runs only after a result
 * arrives, and not at all on failure.
 */
package com.ss.android.lark.feed.app.model.loader

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.controller.StatusDependency
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadEndEntity

/** Loads on from where the filter's loaded cards end: its next page, or its next unread cards. */
class CursorLoader(
    feedType: FeedCard.FeedType,
    feedFilter: FeedFilter,
    dependency: StatusDependency,
    listener: Listener?,
    private val dataLoader: CursorDataLoader
) : LoaderBase(feedType, feedFilter, dependency, listener) {
    override fun load(onLoaded: (LoadEndEntity) -> Unit) {
        listener?.onStart()
        // The cursor is read when load is called, so a second load started before the first page
        // is stored begins from the same cursor.
        dataLoader.load(dependency.getFeedCursor(feedType, feedFilter), feedFilter) { finish(it, onLoaded) }
    }

    fun loadUnread(onLoaded: (LoadEndEntity) -> Unit) {
        listener?.onStart()
        dataLoader.loadUnread(dependency.getFeedCursor(feedType, feedFilter), feedFilter) { finish(it, onLoaded) }
    }
}
