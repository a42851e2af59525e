package com.ss.android.lark.feed.app.refactor.shortcut.model

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.feed.interfaces.ShortcutDataListener
import java.util.concurrent.CopyOnWriteArrayList

/** The user's shortcuts (chats pinned above the feed) and the listeners of their changes. */
class ShortcutDataStore(private val rustClient: RustClient) {
    private val listeners = CopyOnWriteArrayList<ShortcutDataListener>()
    private val shortcutIds = CopyOnWriteArrayList<String>()

    fun getShortcutIds(): List<String> = shortcutIds.toList()

    fun setShortcutIds(ids: List<String>) {
        shortcutIds.clear()
        shortcutIds.addAll(ids)
        val snapshot = ids.toList()
        listeners.forEach { it.onShortcutsChanged(snapshot) }
    }

    fun addDataListener(listener: ShortcutDataListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeDataListener(listener: ShortcutDataListener) {
        listeners.remove(listener)
    }
}
