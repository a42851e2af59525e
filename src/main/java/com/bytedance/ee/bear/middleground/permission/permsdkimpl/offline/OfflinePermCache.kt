package com.bytedance.ee.bear.middleground.permission.permsdkimpl.offline

import java.util.concurrent.ConcurrentHashMap

/**
 * Documents' permissions kept for offline use, by token, with the permission version they have.
 * Nothing in the program stores them yet, so the cache starts and stays empty.
 */
class OfflinePermCache {
    private val perms = ConcurrentHashMap<String, Pair<String?, String>>()

    fun get(token: String): String? = perms[token]?.second

    /** Drops the token's permission unless it has the given version. */
    fun invalidate(token: String, version: String?) {
        val kept = perms[token] ?: return
        if (version == null || kept.first != version) {
            perms.remove(token)
        }
    }
}
