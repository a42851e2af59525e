package com.ss.android.lark.mail.impl.model

import com.ss.android.lark.mail.impl.entity.OAuthArgCache
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the arguments of third-party OAuth logins in progress, by the state the provider sends
 * back.
 */
class OAuthArgCacheManager private constructor() {
    private val caches = ConcurrentHashMap<String, OAuthArgCache>()

    fun putArgCache(state: String, cache: OAuthArgCache) {
        caches[state] = cache
    }

    fun getArgCache(state: String?): OAuthArgCache? = state?.let { caches[it] }

    fun removeArgCache(state: String?) {
        state?.let { caches.remove(it) }
    }

    companion object {
        private val INSTANCE = OAuthArgCacheManager()

        @JvmStatic
        fun getInstance(): OAuthArgCacheManager = INSTANCE
    }
}
