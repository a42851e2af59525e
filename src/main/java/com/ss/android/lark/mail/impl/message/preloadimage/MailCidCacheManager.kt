/*
 * Keeps a small in-memory store of ImageCidHelper.CacheResult values, keyed by string and shared
 * by the whole process through one lazily created instance. storeCacheResult adds a result and
 * takeCacheResult removes it as it returns it, so each stored result can be read only once.
 * clearAll empties the store.
 */
package com.ss.android.lark.mail.impl.message.preloadimage

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.uiframework.view.webview.ImageCidHelper

class MailCidCacheManager private constructor() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        val instance: MailCidCacheManager = CacheManagerHolder.getInstance()

        private const val MAX_CACHE_SIZE = 20

        /**
         * Lives in the companion object, so every caller shares it. Insertion order is kept but is
         * not used to evict anything.
         */
        private val cacheMap = linkedMapOf<String, ImageCidHelper.CacheResult>()
    }

    private object CacheManagerHolder {
        private val instance: MailCidCacheManager = MailCidCacheManager()
        fun getInstance(): MailCidCacheManager {
            return instance
        }
    }

    fun takeCacheResult(cacheKey: String): ImageCidHelper.CacheResult? {
        val result = PatchProxy.proxy(arrayOf(cacheKey), this, quickRedirect, false, 232084)
        if (result.isSupported) {
            return result.result as ImageCidHelper.CacheResult?
        }
        // Removing on read means a second take for the same key returns null.
        val cacheResult = cacheMap.remove(cacheKey)
        Log.i("MailCidCacheManager", "getCacheResult size: ${cacheMap.size}")
        return cacheResult
    }

    fun storeCacheResult(cacheKey: String, cacheResult: ImageCidHelper.CacheResult) {
        if (PatchProxy.proxy(arrayOf(cacheKey, cacheResult), this, quickRedirect, false, 232083).isSupported) {
            return
        }
        // Once there are 20 entries, new results are dropped rather than replacing old ones. An
        // existing key is not overwritten either, because the check runs before the put.
        val isMax = cacheMap.size >= MAX_CACHE_SIZE
        Log.i("MailCidCacheManager", "storeCacheResult size: ${cacheMap.size} , isMax: ${isMax}")
        if (isMax) {
            return
        }
        cacheMap[cacheKey] = cacheResult
    }

    fun clearAll() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 232085).isSupported) {
            return
        }
        Log.i("MailCidCacheManager", "clearAllCache")
        cacheMap.clear()
    }
}
