/*
 * Maps an MMKV name and mode to an MmkvStorage through subclasses. RepoCreator factories choose
 * either a lazy, per-repo instance or one backed by a shared LRU cache.
 */
package com.ss.android.lark.storage.kv.repo.mmkv

abstract class MmkvRepo(private val key: MmkvKey) {

    constructor(mmkvName: String, mode: Int) : this(MmkvKey(mmkvName, mode))

    /**
     * For the LRU variant, repeated calls with one key can return different wrapper instances
     * after an eviction.
     */
    abstract fun getStorage(): MmkvStorage

    fun getKey() = key

    interface RepoCreator {
        fun create(name: String, mode:Int): MmkvRepo
    }

    // Keys are compared and hashed by name only; the mode is not part of identity.
    class MmkvKey(
            val name: String,
            val mode: Int
    ) {

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MmkvKey) return false

            if (name != other.name) return false

            return true
        }

        override fun toString(): String {
            return "Key(name=$name, mode=$mode)"
        }

    }

    companion object {

        /**
         * When isLru is true, this gives LruMmkvRepo, whose wrapper may be evicted and rebuilt.
         * When false, it gives LazyMmkvStorage, which keeps one wrapper for the repo's lifetime.
         */
        fun createCreator(isLru:Boolean): RepoCreator {
            if (isLru) {
                return LruRepoCreator()
            }
            return PlainRepoCreator()
        }

        class PlainRepoCreator:RepoCreator {
            override fun create(name: String, mode: Int): MmkvRepo {
                return LazyMmkvStorage(name, mode)
            }
        }

        class LruRepoCreator:RepoCreator {
            override fun create(name: String, mode: Int): MmkvRepo {
                return LruMmkvRepo(name, mode)
            }
        }

    }

}
