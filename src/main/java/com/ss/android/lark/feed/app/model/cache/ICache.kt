package com.ss.android.lark.feed.app.model.cache

/** A cache of the feed whose changes are told to its listeners, keyed by K. */
interface ICache<K> {
    /** A listener of a cache; the feed's cache listeners take the cache's changes. */
    interface Listener<K>

    fun addListener(listener: Listener<K>)

    fun removeListener(listener: Listener<K>)

    fun clearListeners()
}
