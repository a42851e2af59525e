/*
 * Opens key-value repos in user or global scope, all within the single security_compliance storage
 * config from ScsStorageHolder. Every default method delegates to LarkKVStorage, and the create
 * methods are plain aliases of the get methods.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage

interface ScsStorage {

    /**
     * Binds the given KvStorage to the fixed "common" repo name.
     */
    fun getUserRepo(user: KvStorage): KvRepo {
        return LarkKVStorage.getUserRepoOf(user, ScsStorageHolder.storage, "common")
    }

    /**
     * With the default arguments this opens the user "common" repo; delay is passed through
     * unchanged.
     */
    fun getUserRepo(repoName: String = "common", delay: Boolean = false): KvRepo {
        return LarkKVStorage.getUserRepo(ScsStorageHolder.storage, repoName, delay)
    }

    fun getGlobalRepo(global: KvStorage): KvRepo {
        return LarkKVStorage.getGlobalRepoOf(global, ScsStorageHolder.storage, "common")
    }

    fun getGlobalRepo(repoName: String = "common", delay: Boolean = false): KvRepo {
        return LarkKVStorage.getGlobalRepo(ScsStorageHolder.storage, repoName, delay)
    }

    fun createGlobalRepo(global: KvStorage): KvRepo = getGlobalRepo(global)

    fun createUserRepo(user: KvStorage): KvRepo = getUserRepo(user)

    fun createKvRepo(user: KvStorage): KvRepo = getUserRepo(user)

    /**
     * Example: type 1 with a null repoName opens the global "common" repo, while type 0 or 2 opens
     * the user "common" repo.
     */
    companion object {
        /** A repo of the storage: type 1 the global one, else the user's. */
        @JvmStatic
        fun getRepo(storage: ScsStorage, repoName: String?, delay: Boolean, type: Int, kv: KvStorage?): KvRepo =
            if (type == 1) storage.getGlobalRepo(repoName ?: "common", delay) else storage.getUserRepo(repoName ?: "common", delay)
    }
}
