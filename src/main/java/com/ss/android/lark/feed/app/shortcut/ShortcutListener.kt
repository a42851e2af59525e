package com.ss.android.lark.feed.app.shortcut

import com.ss.android.lark.feed.app.entity.FeedFilter

/** Told when the selected feed filter changes, so the shortcuts above the list follow it. */
interface ShortcutListener {
    fun onFilterChanged(filter: FeedFilter)
}
