package com.ss.android.lark.feed.app.model.common

import java.util.concurrent.ConcurrentHashMap

/** Which feeds (by type number) have a badge that the user hasn't seen yet. */
class CommonModel {
    private val badges: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    fun hasBadge(type: Int): Boolean = badges.contains(type)

    fun clearBadge(type: Int) {
        badges.remove(type)
    }

    fun updateBadge(type: Int) {
        badges.add(type)
    }
}
