package com.ss.android.lark.mail.impl.message.preloadimage

import com.ss.android.lark.mail.impl.entity.MailImage
import java.util.concurrent.ConcurrentHashMap

/**
 * Preloads the body images of mail about to be opened, once each: an image whose preload is
 * running is not started again until it finishes.
 */
class MailCidImagePreloadManager private constructor() {
    private val running = ConcurrentHashMap.newKeySet<String>()

    /** Starts the preload of each image not cached and not being preloaded. */
    fun preload(images: List<MailImage>, source: String) {
        images.forEach { image ->
            val key = image.cacheKey ?: return@forEach
            if (running.add(key)) {
                MailCidImagePreloadTask(source).preload(image)
            }
        }
    }

    fun isPreloading(cacheKey: String): Boolean = running.contains(cacheKey)

    fun onPreloadFinished(cacheKey: String?) {
        cacheKey?.let { running.remove(it) }
    }

    companion object {
        private val INSTANCE = MailCidImagePreloadManager()

        @JvmStatic
        fun getInstance(): MailCidImagePreloadManager = INSTANCE
    }
}
