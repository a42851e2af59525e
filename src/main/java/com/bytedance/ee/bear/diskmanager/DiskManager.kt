package com.bytedance.ee.bear.diskmanager

import com.bytedance.ee.lark.infra.storage.kv.KvRepoFactory
import com.ss.android.lark.storage.kv.repo.KvRepo

/**
 * The documents' key-value stores, one per business name.
 */
object DiskManager {
    @JvmStatic
    fun getStore(name: String): KvRepo = KvRepoFactory.getKvRepo("docs_$name", "", false)

    @JvmStatic
    fun getStorage(name: String): KvRepo = getStore(name)
}
