/*
 * Wraps an AbstractKvStore built on a KvRepo with an Android LruCache that holds values of any
 * type under their string key. Reads check the cache without taking a lock. On a miss they call
 * the superclass while holding this object's lock and store the result. Writes update the cache
 * and then the superclass inside that same lock. With onlyMemory set, none of these overrides
 * reaches the superclass: a miss returns the caller's default, and data lasts only as long as this
 * object.
 */
package com.ss.android.lark.storage.kv.cache

import android.util.LruCache
import com.ss.android.lark.storage.kv.repo.AbstractKvStore
import com.ss.android.lark.storage.kv.repo.KvKey
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.repo.KvStoreFactory

/**
 * 支持缓存的 KVStore
 * onlyMemory 为 true 时只读写内存缓存，不访问 delegate
 */
class MemoryCachedKvStore(
    delegate: KvRepo,
    maxCacheSize: Int,
    private val onlyMemory: Boolean
) : AbstractKvStore(delegate) {

    /**
     * Builds a cached store around each KvRepo it is given. Defaults to 100 cached entries and to
     * writing through to the delegate.
     */
    class StoreFactory(
        private val maxCacheSize: Int = 100,
        private val onlyMemory: Boolean = false
    ) : KvStoreFactory {
        override fun createStore(delegate: KvRepo): AbstractKvStore {
            return MemoryCachedKvStore(delegate, maxCacheSize, onlyMemory)
        }
    }

    /**
     * LruCache measures size as an entry count by default, so maxCacheSize caps the number of
     * keys. It rejects null keys and values, which is why null writes below become removals.
     */
    private val memoryCache = LruCache<String, Any>(maxCacheSize)

    /**
     * Holds the lock so a concurrent miss cannot refill the cache from the delegate between the
     * eviction and the delegate clear.
     */
    override fun clearAll() {
        synchronized(this) {
            memoryCache.evictAll()
            if (!onlyMemory) {
                super.clearAll()
            }
        }
    }

    /**
     * Outside memory-only mode, this asks only the delegate, so a key that is cached but evicted
     * still counts.
     */
    override fun containsKey(key: String): Boolean {
        return if (onlyMemory) {
            return memoryCache[key] != null
        } else {
            super.containsKey(key)
        }
    }

    override fun remove(key: String) {
        synchronized(this) {
            memoryCache.remove(key)
            if (!onlyMemory) {
                super.remove(key)
            }
        }
    }

    /**
     * The cast catches a value stored under another type. For example, an Int cached for the key
     * turns into null here, so the method reads the delegate and replaces the cache entry. In
     * memory-only mode it returns the default instead.
     */
    override fun getFloat(key: String, default: Float): Float {
        val cached = runCatching { memoryCache[key] as Float? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getFloat(key, default).also { memoryCache.put(key, it) } }
        }
    }

    override fun putFloat(key: String, value: Float) {
        synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putFloat(key, value)
            }
        }
    }

    /**
     * A miss caches whatever the superclass returns, including the default. If getInt("k", 5) runs
     * on an absent key, a later getInt("k", 7) returns 5 from the cache.
     */
    override fun getInt(key: String, default: Int): Int {
        val cached = runCatching { memoryCache[key] as Int? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getInt(key, default).also { memoryCache.put(key, it) } }
        }
    }

    override fun putInt(key: String, value: Int) {
        synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putInt(key, value)
            }
        }
    }

    override fun getLong(key: String, default: Long): Long {
        val cached = runCatching { memoryCache[key] as Long? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getLong(key, default).also { memoryCache.put(key, it) } }
        }
    }

    override fun putLong(key: String, value: Long) {
        synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putLong(key, value)
            }
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        val cached = runCatching { memoryCache[key] as Boolean? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getBoolean(key, default).also { memoryCache.put(key, it) } }
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putBoolean(key, value)
            }
        }
    }

    /**
     * The Set cast is unchecked, so only a non-Set value fails it. A null result from the delegate
     * is not cached.
     */
    override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
        val cached = runCatching { memoryCache[key] as Set<String>? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getStringSet(key, default).also { if (it != null) memoryCache.put(key, it) } }
        }
    }

    /**
     * A null set means remove the key from both the cache and the delegate.
     */
    override fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) {
            remove(key)
        } else synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putStringSet(key, value)
            }
        }
    }

    /**
     * Only non-null strings are cached, so an absent key goes to the delegate again on every read.
     */
    override fun getString(key: String, default: String?): String? {
        val cached = runCatching { memoryCache[key] as String? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getString(key, default).also { if (it != null) memoryCache.put(key, it) } }
        }
    }

    override fun putString(key: String, value: String?) {
        if (value == null) {
            remove(key)
        } else synchronized(this) {
            memoryCache.put(key, value)
            if (!onlyMemory) {
                super.putString(key, value)
            }
        }
    }

    /**
     * In memory-only mode the type argument is ignored: any cached value for the key counts.
     */
    override fun <T> containsOfType(key: String, type: Class<T>): Boolean {
        return if (onlyMemory) {
            return memoryCache[key] != null
        } else {
            super.containsOfType(key, type)
        }
    }

    /**
     * The cached value is looked up by the key's keyName().
     */
    override fun <K : KvKey, V : Any> getValue(key: K, type: Class<V>, default: V?): V? {
        val cached = runCatching { memoryCache[key.keyName()] as V? }.getOrNull()
        return when {
            cached != null -> cached
            onlyMemory -> default
            else -> synchronized(this) { super.getValue(key, type, default).also { if (it != null) memoryCache.put(key.keyName(), it) } }
        }
    }

    /**
     * The cache is keyed by keyName(), while the delegate receives the KvKey object itself.
     */
    override fun <K : KvKey, V : Any> putValue(key: K, type: Class<V>, value: V?) {
        if (value == null) {
            remove(key.keyName())
        } else synchronized(this) {
            memoryCache.put(key.keyName(), value)
            if (!onlyMemory) {
                super.putValue(key, type, value)
            }
        }
    }
}
