/*
 * Supplies key-value repositories from ScsRepoFactory to the clipboard component, split into
 * per-user and global scopes.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import com.ss.android.lark.security.compliance.infra.storage.ScsRepoFactory
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.obralix.lark.emm.impl.clipboard.dependency.ScsStorage

/**
 * 剪切板组件 KV 存储实现。
 * 复用 SCS 组件 repo。
 */
class ClipboardStorageRepo : ScsStorage {
    /**
     * Both methods pass repoName and noCache through unchanged, so ScsRepoFactory decides how
     * caching behaves.
     */
    override fun getUserRepo(repoName: String, noCache: Boolean): KvRepo {
        return ScsRepoFactory.getUserRepo(repoName, noCache)
    }

    override fun getGlobalRepo(repoName: String, noCache: Boolean): KvRepo {
        return ScsRepoFactory.getGlobalRepo(repoName, noCache)
    }
}
