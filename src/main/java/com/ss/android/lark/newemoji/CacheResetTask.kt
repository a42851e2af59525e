/*
 * Resets the emoji caching state kept in EmojiMapManager when run. It takes the shared write lock,
 * then empties the entity, emoji and bitmap caches and the three pending-callback maps, and
 * restores initialState. After the lock is released it resets the loaders, notifies listeners with
 * null, and finally tells the optional callback that the reset is done.
 */
package com.ss.android.lark.newemoji

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CacheResetTask(
    private val callback: EmojiMapManager.ResetCallback?
) : Runnable {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117367)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                266850
            ).isSupported
        ) {
            return
        }
        // Holding the write lock means no other holder of cacheLock sees a half-cleared set of
        // maps; the finally block releases the lock even if a clear throws.
        EmojiMapManager.cacheLock.writeLock().lock()
        try {
            EmojiMapManager.entityCache.clear()
            EmojiMapManager.emojiCache.clear()
            EmojiMapManager.bitmapCache.clear()
            EmojiMapManager.iconCallbacks.clear()
            EmojiMapManager.imageCallbacks.clear()
            EmojiMapManager.entityCallbacks.clear()
            EmojiMapManager.currentState = EmojiMapManager.initialState
        } finally {
            EmojiMapManager.cacheLock.writeLock().unlock()
        }
        // These calls run only after every map is cleared and the lock is released, so the loaders
        // and listeners start from the reset state.
        EmojiMapManager.resetLoaders()
        EmojiMapManager.notifyListeners(null)
        callback?.onResetFinished()
    }
}
