/*
 * Turns shortcut changes from the data store into UI refresh records for the registered
 * CacheListener objects. initialize registers with the store before starting it, so the first
 * fetched ids reach onShortcutsChanged. While paused, a change only sets a pending flag. commit
 * clears the pause and refreshes once if any change arrived. Each record carries the user id and
 * whether the store's list is empty.
 */
package com.ss.android.lark.feed.app.refactor.shortcut.model

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.feed.app.refactor.controller.ShortcutStatusProvider
import com.ss.android.lark.feed.interfaces.ShortcutDataListener
import com.ss.android.lark.feed.service.source.ShortcutService
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The status machine of the user's shortcuts: it listens to the shortcut data store and gives its
 * UI listeners a record when the shortcuts change; while paused (the feed page paused) the change
 * waits until commit.
 */
class ShortcutStatusMachine(
    private val userId: String,
    private val dependency: FilterIdResolver.StatusDependency,
    private val dataStore: ShortcutDataStore,
    private val fg: ChatWindowHost,
    private val shortcutSource: ShortcutService,
    private val rustClient: RustClient
) : FilterIdResolver, ShortcutStatusProvider, ShortcutDataListener {
    private val uiListeners = CopyOnWriteArraySet<CacheListener>()

    @Volatile
    private var paused = false

    @Volatile
    private var pending = false

    override fun initialize() {
        dataStore.addDataListener(this)
        dataStore.start()
    }

    override fun onReady() {
        refreshUi()
    }

    override fun release() {
        dataStore.removeDataListener(this)
        dataStore.stop()
    }

    /**
     * Reads the store's current ids rather than a passed-in list, so a refresh after commit
     * reflects the latest state.
     */
    override fun refreshUi() {
        val record = UpdateRecord().apply {
            setUserId(userId)
            setEmpty(dataStore.getShortcutIds().isEmpty())
        }
        uiListeners.forEach { it.onRecordChanged(record) }
    }

    /**
     * The paused check and the pending mark happen together under the lock, so a change cannot
     * slip in between a check and commit; the refresh itself runs outside the lock. Example:
     * pause, then two changes, then commit gives one refresh; commit with no change gives none.
     */
    override fun onShortcutsChanged(shortcutIds: List<String>) {
        val refresh = synchronized(this) {
            if (paused) pending = true
            !paused
        }
        if (refresh) refreshUi()
    }

    fun pause() {
        paused = true
    }

    fun commit() {
        val refresh = synchronized(this) {
            paused = false
            val wasPending = pending
            pending = false
            wasPending
        }
        if (refresh) refreshUi()
    }

    fun registerUiListener(listener: CacheListener) {
        uiListeners.add(listener)
    }

    fun unregisterUiListener(listener: CacheListener) {
        uiListeners.remove(listener)
    }
}
