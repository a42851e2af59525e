/*
 * Notifies the weakly held listeners of one emoji key that its entity has loaded.
 * EntityCallbackDispatcher creates this task and posts it to UICallbackExecutor.
 */
package com.ss.android.lark.newemoji

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Calls every listener of one entityCallbacks entry, then removes that entry from entityCallbacks
 * by its key.
 */
class EntityCallbackTask(
    private val entry: MutableMap.MutableEntry<String, CopyOnWriteArrayList<WeakReference<EmojiMapManager.EntityLoadListener>>>,
    private val iterator: MutableIterator<MutableMap.MutableEntry<String, CopyOnWriteArrayList<WeakReference<EmojiMapManager.EntityLoadListener>>>>
) : Runnable {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117365)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                266847
            ).isSupported
        ) {
            return
        }
        // A listener that has been garbage-collected returns null from get() and is skipped.
        // CopyOnWriteArrayList iteration walks a snapshot, so listeners added after this loop
        // starts are not called in this pass.
        entry.value.forEach {
            val listener = it.get()
            listener?.onEntityLoaded()
        }
        EmojiMapManager.entityCallbacks.remove(entry.key)
    }
}
