package com.ss.android.lark.feed.interfaces

/** Told when the user's shortcuts (pinned chats at the feed's top) change. */
interface ShortcutDataListener {
    fun onShortcutsChanged(shortcutIds: List<String>)
}
