/*
 * Serves key-value repositories from the injected user KV storage, combining the holder's path
 * provider with the caller's key.
 */
package com.bytedance.ee.bear.diskmanager.container

import com.bytedance.ee.bear.diskmanager.PathProviderHolder
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import javax.inject.Inject

@UserScope
class UserKvRepoProvider @Inject constructor(private val userKvStorage: KvStorage) : UserKvProvider {
    /**
     * The path provider is looked up again on every call, and the key is passed through even when
     * null.
     */
    override fun getKvRepo(key: String?): KvRepo =  userKvStorage.getRepo(PathProviderHolder.getPathProvider(), key)
}
