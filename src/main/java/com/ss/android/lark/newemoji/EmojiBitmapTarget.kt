/*
 * Receives the result of one network bitmap load for an emoji entity and reports it to
 * EmojiMapManager. A non-null bitmap is stored on the entity under the cache write lock, and then
 * onLoadImageCallback(emojiKey, true) is called. A failed load is logged and reported with false.
 * The image key is used only in log messages.
 */
package com.ss.android.lark.newemoji

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.log.Log

class EmojiBitmapTarget(
    private val emojiEntity: EmojiEntity,
    private val imageKey: String
) : SimpleTarget<Bitmap>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117362)
        }
    }

    /**
     * Success is routed through onBitmapLoaded, so that method holds the only success handling.
     */
    override fun onResourceReady(resource: Bitmap?) {
        onBitmapLoaded(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(errorDrawable),
                this,
                quickRedirect,
                false,
                266844
            ).isSupported
        ) {
            return
        }
        super.onLoadFailed(errorDrawable)
        Log.i(
            "EmojiMapManager",
            "loadBitmapFromNet failed, emojiKey: ${emojiEntity.emojiKey}, imageKey: $imageKey"
        )
        // Failure is reported under the entity's emojiKey, the same key the success path uses.
        EmojiMapManager.onLoadImageCallback(emojiEntity.emojiKey, false)
    }

    fun onBitmapLoaded(resource: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(resource),
                this,
                quickRedirect,
                false,
                266845
            ).isSupported
        ) {
            return
        }
        Log.i(
            "EmojiMapManager",
            "loadBitmapFromNet success, emojiKey: ${emojiEntity.emojiKey}, imageKey: $imageKey, resource: $resource"
        )
        // A null bitmap is only logged, so this target fires no callback for it, neither success
        // nor failure.
        if (resource != null) {
            // The bitmap is set under the same write lock that CacheResetTask holds while
            // clearing, so the two writes do not interleave.
            EmojiMapManager.cacheLock.writeLock().lock()
            try {
                emojiEntity.setBitmap(resource)
            } finally {
                EmojiMapManager.cacheLock.writeLock().unlock()
            }
            // The success callback runs after the lock is released.
            EmojiMapManager.onLoadImageCallback(emojiEntity.emojiKey, true)
        }
    }
}
