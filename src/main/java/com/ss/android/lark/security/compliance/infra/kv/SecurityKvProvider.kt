package com.ss.android.lark.security.compliance.infra.kv

import com.ss.android.lark.security.compliance.infra.storage.ScsStorage
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.storage.KVStorageConfig

/** The security compliance storage shared by all users. */
object SecurityKvProvider {
    @JvmStatic
    fun getKvRepo(): KvRepo = ScsStorage.getKv()
}

/** One user's security compliance repo in the all-users storage. */
object KvRepoProvider {
    private val config = KVStorageConfig("security_compliance")

    /** The repo's values, read and written by name. */
    class UserRepo(private val repo: KvRepo) {
        fun getBoolean(key: String, defValue: Boolean): Boolean = repo.getBoolean(key, defValue)

        fun putBoolean(key: String, value: Boolean) = repo.putBoolean(key, value)
    }

    @JvmStatic
    fun forUser(globalKV: KvStorage, userId: String): UserRepo = UserRepo(globalKV.repo(config, "user_$userId"))
}
