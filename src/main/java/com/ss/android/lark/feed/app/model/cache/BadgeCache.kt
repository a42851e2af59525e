/*
 * Holds the unread count of each feed type, keyed by the type's number, and sends a snapshot of
 * all counts to each listener that is a CacheListener when a count changes.
 */
package com.ss.android.lark.feed.app.model.cache

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The unread count of each feed (by feed type number); a change is told to the listeners. */
class BadgeCache : ICache<Int> {
    private val listeners = CopyOnWriteArrayList<ICache.Listener<Int>>()

    val badgeCount: MutableMap<Int, Int> = ConcurrentHashMap()

    fun setBadgeCount(feedType: FeedCard.FeedType, count: Int) {
        // put returns the previous count, so setting the same count again tells nobody, while a
        // type's first count is always told.
        if (badgeCount.put(feedType.number, count) == count) {
            return
        }
        // Listeners get a copy, untouched by later puts.
        val badge = HashMap(badgeCount)
        listeners.forEach { (it as? CacheListener)?.onBadgeChanged(badge) }
    }

    override fun addListener(listener: ICache.Listener<Int>) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ICache.Listener<Int>) {
        listeners.remove(listener)
    }

    override fun clearListeners() {
        listeners.clear()
    }
}
