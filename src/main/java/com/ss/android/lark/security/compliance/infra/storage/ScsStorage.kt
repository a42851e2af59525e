package com.ss.android.lark.security.compliance.infra.storage

import com.ss.android.lark.storage.kv.repo.KvRepo

/** The security compliance storage shared by all users. */
object ScsStorage {
    @JvmStatic
    fun getKv(): KvRepo = ScsRepoFactory.getGlobalRepo("common", false)
}
