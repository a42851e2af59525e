/*
 * Keeps the current list of shortcut ids and passes each change on to registered listeners. start
 * subscribes to server pushes and sends one fetch, and both results go through setShortcutIds.
 * That method replaces the list under a lock and then notifies listeners with a copy. stop drops
 * both subscriptions.
 */
package com.ss.android.lark.feed.app.refactor.shortcut.model

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.GetShortcutsRequest
import com.bytedance.lark.pb.feed.v1.GetShortcutsResponse
import com.bytedance.lark.pb.feed.v1.PushShortcuts
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.feed.interfaces.ShortcutDataListener
import com.ss.android.lark.log.Log
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's shortcuts (chats pinned above the feed) and the listeners of their changes: loaded
 * from the server at start, then as the server pushes them.
 */
class ShortcutDataStore(private val rustClient: RustClient) {
    private val listeners = CopyOnWriteArrayList<ShortcutDataListener>()
    /**
     * Guarded by its own monitor around the clear-then-add in setShortcutIds, so getShortcutIds
     * never copies a half-replaced list.
     */
    private val shortcutIds = CopyOnWriteArrayList<String>()
    private val disposables = CompositeDisposable()

    fun start() {
        // The push subscription is set up before the fetch is sent, so a push that arrives while
        // the fetch is in flight is still received.
        disposables.add(rustClient.observePush(Command.PUSH_SHORTCUTS, PushShortcuts.ADAPTER)
            .subscribe({ setShortcutIds(it.channel_ids) }, { Log.e(TAG, "shortcut push failed: $it") }))
        disposables.add(rustClient.sendAsync(RustRequest(GetShortcutsRequest.Builder(), GetShortcutsResponse.ADAPTER, Command.GET_SHORTCUTS))
            .observable().subscribe({ setShortcutIds(it.result.channel_ids) }, { Log.e(TAG, "get shortcuts failed: $it") }))
    }

    fun stop() {
        // clear disposes both subscriptions but leaves the container usable, so start can be
        // called again later.
        disposables.clear()
    }

    fun getShortcutIds(): List<String> = synchronized(shortcutIds) { shortcutIds.toList() }

    fun setShortcutIds(ids: List<String>) {
        synchronized(shortcutIds) {
            shortcutIds.clear()
            shortcutIds.addAll(ids)
        }
        // Listeners run outside the lock, and each call gets its own copy of the ids.
        val snapshot = ids.toList()
        listeners.forEach { it.onShortcutsChanged(snapshot) }
    }

    fun addDataListener(listener: ShortcutDataListener) {
        // A listener that is already registered is not added twice, so it hears each change once.
        listeners.addIfAbsent(listener)
    }

    fun removeDataListener(listener: ShortcutDataListener) {
        listeners.remove(listener)
    }

    companion object {
        private const val TAG = "ShortcutDataStore"
    }
}
