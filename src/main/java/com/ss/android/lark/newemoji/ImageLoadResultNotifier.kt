/*
 * Reports the outcome of one image load to the listeners that EmojiMapManager.imageCallbacks holds
 * under imageKey. Each live listener gets onSuccess(true) when success is true, and otherwise
 * onError with an ErrorResult. The entry is then removed, so those listeners are not called again
 * by a later notifier.
 */
package com.ss.android.lark.newemoji

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.log.Log

class ImageLoadResultNotifier(
    private val imageKey: String,
    private val success: Boolean
) : Runnable {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117366)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                266849
            ).isSupported
        ) {
            return
        }
        Log.i(
            "EmojiMapManager",
            "onLoadImageCallback, imageResourceCallbackList size is ${EmojiMapManager.imageCallbacks.size}"
        )
        if (EmojiMapManager.imageCallbacks.isEmpty()) return
        val listeners = EmojiMapManager.imageCallbacks[imageKey]
        // With no entry for this key there is nothing to call and nothing to remove.
        if (listeners == null) {
            Log.i("EmojiMapManager", "onLoadImageCallback, listeners of $imageKey is null")
            return
        }
        // An empty list is removed so that the key does not stay in the map with no listeners.
        if (listeners.isEmpty()) {
            EmojiMapManager.imageCallbacks.remove(imageKey)
            Log.i("EmojiMapManager", "onLoadImageCallback, listeners of $imageKey is empty")
            return
        }
        listeners.forEach {
            if (success) {
                val callback = it.get()
                // This branch runs only when success is true, so onSuccess always receives true.
                callback?.onSuccess(success)

                // The log calls it.get() again, so if the referent is collected between the two
                // calls, the null flag logged here can differ from what the call above saw.
                Log.i(
                    "EmojiMapManager",
                    "onLoadImageCallback, emoji: $imageKey image load success call back，listener is null: ${it.get() == null}"
                )
            } else {
                val callback = it.get()
                callback?.onError(ErrorResult("load image failed"))

                Log.i("EmojiMapManager", "onLoadImageCallback, emoji $imageKey image load err call back")
            }
        }
        EmojiMapManager.imageCallbacks.remove(imageKey)
    }
}
