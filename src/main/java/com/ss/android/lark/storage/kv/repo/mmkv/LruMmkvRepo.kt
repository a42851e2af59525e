/*
 * Hands out MMKV wrappers through one LRU cache of 100 entries that every LruMmkvRepo shares, and
 * getStorage synchronizes on that cache. An evicted wrapper's MMKV stays open in openMmkvs while
 * keyRefs tracks a weak reference to the wrapper. Once more than 10 are open, releaseUnreferenced
 * closes those whose wrappers were garbage collected. On a cache miss, a still-open evicted MMKV
 * for the key is reused before a new one is opened.
 */
package com.ss.android.lark.storage.kv.repo.mmkv

import android.util.LruCache
import com.ss.android.lark.log.Log
import com.tencent.mmkv.MMKV
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class LruMmkvRepo(name: String, mode: Int) : MmkvRepo(name, mode) {
    companion object {

        fun releaseUnreferenced() {
            var ref = referenceQueue.poll() as KeyedWeakReference<MmkvKey, *>?
            while (ref != null) {
                // A reference that is no longer tracked was already handled by getStorage, so its
                // key may now belong to a newer, still-live wrapper.
                val storage = if (keyRefs.any { it === ref }) {
                    keyRefs.remove(ref)
                    openMmkvs.remove(ref.key)
                } else null
                storage?.run {
                    close()
                    Log.i("KVRepo", "mmkv closed refSize:${keyRefs.size}, recycleSize:${openMmkvs.size}")
                }
                ref = referenceQueue.poll() as KeyedWeakReference<MmkvKey, *>?
            }
        }

        private val referenceQueue = ReferenceQueue<MmkvStorage>()
        private val keyRefs = HashSet<KeyedWeakReference<MmkvKey, MmkvStorage>>()
        private val openMmkvs = HashMap<MmkvKey, MMKV>()

        /**
         * Each entry counts as one, so the hundred-and-first distinct key evicts the least
         * recently used wrapper and calls entryRemoved with evicted true.
         */
        private val cache = object : LruCache<MmkvKey, MmkvStorage>(100) {

            private fun onEntryRemoved(evicted: Boolean, key: MmkvKey, oldValue: MmkvStorage, newValue: MmkvStorage?) {
                if (evicted) {
                    // Keep the evicted MMKV open until its storage wrapper has been garbage collected
                    openMmkvs[key] = oldValue.mmkv
                    keyRefs.add(KeyedWeakReference(key, oldValue, referenceQueue))
                    // For example, the eleventh open evicted MMKV starts a sweep, but only MMKVs
                    // whose wrappers are already collected get closed, so the map can stay above
                    // 10.
                    if (openMmkvs.size > 10) {
                        releaseUnreferenced()
                    }
                }
            }

            override fun entryRemoved(evicted: Boolean, key: MmkvKey, oldValue: MmkvStorage, newValue: MmkvStorage?) {
                onEntryRemoved(evicted, key, oldValue, newValue)
            }

        }
    }

    override fun getStorage(): MmkvStorage {
        synchronized(cache) {
            var storage = cache.get(getKey())
            if (storage == null) {
                val mmkv = openMmkvs.remove(getKey())
                // A probe with no referent still matches the tracked reference because equality
                // uses only the key. Once removed, its later enqueueing is ignored.
                keyRefs.remove(KeyedWeakReference(getKey(), null, null))
                if (mmkv != null) {
                    storage = MmkvStorage(mmkv)
                    cache.put(getKey(), storage)
                } else {
                    storage = MmkvStorage(MMKV.mmkvWithID(getKey().name, getKey().mode))
                    cache.put(getKey(), storage)
                }
            }
            return storage
        }
    }

    /**
     * Holds the key strongly, so the key can still be found after the referent is collected.
     * Hashing and equality use only that key.
     */
    private class KeyedWeakReference<K, T>(val key: K, obj: T?, queque: ReferenceQueue<in T>?) : WeakReference<T>(obj, queque) {

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KeyedWeakReference<*, *>) return false
            if (key != other.key) return false
            return true
        }

    }

}
