/*
 * Reloads a filter from its top in one blocking step. The listener hears the start,
 * FilterDataLoader fetches the first page on the calling thread, and LoaderBase reports success or
 * failure.
 */
package com.ss.android.lark.feed.app.model.loader

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.controller.StatusDependency
import com.ss.android.lark.feed.app.refactor.feedlist.model.status.LoadEndEntity

/** Loads a filter afresh: its first page, from the top. */
class FilterLoader(
    feedType: FeedCard.FeedType,
    feedFilter: FeedFilter,
    dependency: StatusDependency,
    listener: Listener?,
    private val dataLoader: FilterDataLoader
) : LoaderBase(feedType, feedFilter, dependency, listener) {
    override fun load(onLoaded: (LoadEndEntity) -> Unit) {
        listener?.onStart()
        // onLoaded runs on the caller's thread before load returns, and not at all when the fetch
        // fails.
        finish(dataLoader.load(feedFilter), onLoaded)
    }
}
