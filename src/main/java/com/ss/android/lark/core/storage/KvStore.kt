package com.ss.android.lark.core.storage

import com.ss.android.lark.storage.kv.repo.KvRepo

/** The key-value repos of a user scope. */
class KvStore {
    /** The core business's repo of the signed-in user. */
    fun getUserCoreRepo(delay: Boolean): KvRepo = StorageProvider.getUserCoreRepo(delay)
}
