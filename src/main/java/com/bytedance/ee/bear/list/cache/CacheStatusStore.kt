package com.bytedance.ee.bear.list.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The list cache's status store: each document's cache status (the CacheStatus table of the list
 * cache's database), read off the main thread.
 */
class CacheStatusStore private constructor() {
    /** The tokens whose cache status is the given one. */
    fun loadCachedStatus(status: Int): LiveData<List<String>> {
        val tokens = MutableLiveData<List<String>>()
        ListCacheDatabase.executor.execute {
            tokens.postValue(ListCacheDatabase.get().database.query("SELECT obj_token FROM CacheStatus WHERE doc_cache_status = ?",
                arrayOf<Any>(status)).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } })
        }
        return tokens
    }

    companion object {
        private val instance = CacheStatusStore()

        @JvmStatic
        fun get(): CacheStatusStore = instance
    }
}
