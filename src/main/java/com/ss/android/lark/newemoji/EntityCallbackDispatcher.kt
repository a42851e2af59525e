/*
 * Walks EmojiMapManager.entityCallbacks. For each emoji key that is loaded or loading, it posts an
 * EntityCallbackTask to UICallbackExecutor, which notifies that key's listeners there. Entries
 * with a null or empty listener list are removed at once. Keys that are neither loaded nor loading
 * stay in the map for a later run.
 */
package com.ss.android.lark.newemoji

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.UICallbackExecutor

object EntityCallbackDispatcher : Runnable {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(117364)
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                266848
            ).isSupported
        ) {
            return
        }
        if (EmojiMapManager.entityCallbacks.isEmpty()) return
        val iterator = EmojiMapManager.entityCallbacks.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isNullOrEmpty()) {
                iterator.remove()
                continue
            }
            if (!EmojiMapManager.isLoaded(entry.key) && !EmojiMapManager.isLoading(entry.key)) {
                continue
            }
            UICallbackExecutor.execute(EntityCallbackTask(entry, iterator))
        }
    }
}
