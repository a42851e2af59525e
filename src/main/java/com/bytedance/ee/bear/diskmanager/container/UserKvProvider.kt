/*
 * Defines how a key-value repository is fetched for an optional key.
 */
package com.bytedance.ee.bear.diskmanager.container

import com.ss.android.lark.storage.kv.repo.KvRepo

interface UserKvProvider {
    fun getKvRepo(key: String?): KvRepo
}
