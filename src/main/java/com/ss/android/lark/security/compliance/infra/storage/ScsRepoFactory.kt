package com.ss.android.lark.security.compliance.infra.storage

import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.storage.kv.repo.KvRepo

/** The security compliance storage: repos of the signed-in user and of all users. */
object ScsRepoFactory {
    private val config = KVStorageConfig("security_compliance")

    @JvmStatic
    fun getUserRepo(repoName: String, noCache: Boolean): KvRepo = LarkKVStorage.getUserRepo(config, repoName, noCache)

    @JvmStatic
    fun getGlobalRepo(repoName: String, noCache: Boolean): KvRepo = LarkKVStorage.getGlobalRepo(config, repoName, noCache)
}
