/*
 * Reports success to the weakly held callbacks in EmojiMapManager.iconCallbacks. It iterates the
 * map and drops entries whose list is null or empty. Keys that are neither loaded nor loading are
 * skipped and wait for a later run. For each remaining key, every live callback gets
 * onSuccess(true), and then the entry is removed. Unlike EntityCallbackDispatcher, it calls the
 * callbacks on whatever thread runs it instead of posting them to UICallbackExecutor.
 */
package com.ss.android.lark.newemoji

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log

object IconCallbackDispatcher : Runnable {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(117363)
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                266846
            ).isSupported
        ) {
            return
        }
        Log.i(
            "EmojiMapManager",
            "onFetchIconSuccess, callback list size is ${EmojiMapManager.iconCallbacks.size}"
        )
        if (EmojiMapManager.iconCallbacks.isEmpty()) return
        val iterator = EmojiMapManager.iconCallbacks.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isNullOrEmpty()) {
                Log.i(
                    "EmojiMapManager",
                    "onFetchIconSuccess, list of ${entry.key} is null or empty"
                )
                iterator.remove()
                continue
            }
            if (!EmojiMapManager.isLoaded(entry.key) && !EmojiMapManager.isLoading(entry.key)) {
                continue
            }
            // A collected callback returns null from get() and is skipped, but the log line is
            // still written once for every element.
            entry.value.forEach {
                Log.i(
                    "EmojiMapManager",
                    "onFetchIconSuccess, emoji ${entry.key} entity load success call back"
                )
                val callback = it.get()
                callback?.onSuccess(true)
            }
            iterator.remove()
        }
    }
}
