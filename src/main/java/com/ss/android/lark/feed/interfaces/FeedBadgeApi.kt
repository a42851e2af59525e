package com.ss.android.lark.feed.interfaces

/** The feed's badge, as other modules listen to it. */
interface FeedBadgeApi {
    /** Takes the inbox's unread count when it changes. */
    interface BadgeListener {
        fun onBadgeChange(count: Int)
    }
}
