package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.model.FeedListener
import com.ss.android.lark.feed.app.model.cache.ICache

/** A feed listener that takes the changes of the feed's caches (badges, load states, records). */
interface CacheListener : FeedListener, ICache.Listener<Any>

/** The listeners of a feed items machine's updates are its cache listeners. */
typealias ItemsUpdateListener = CacheListener
