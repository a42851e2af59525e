package com.bytedance.ee.lark.infra.storage.kv

import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage

/** Opens the key-value repo of an app storage: by name, under its data path when that is in use. */
object KvRepoFactory {
    @JvmStatic
    fun getKvRepo(name: String, dataPath: String, useDataPath: Boolean): KvRepo {
        return KvStorage.global().repo(KVStorageConfig(if (useDataPath) dataPath else ""), name)
    }
}
