/*
 * Dagger module that, in UserScope, builds the KvRepo from the injected KvStorage through
 * LarkKVStorage.createKVRepo, named by ImResourceManager.KV_STORAGE_NAME.
 */
package com.ss.android.lark.im.base.di

import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import dagger.Module
import dagger.Provides

@Module
class StorageModule {
    @UserScope
    @Provides
    fun provideKVRepo(kvStorage: KvStorage): KvRepo {
        return LarkKVStorage.createKVRepo(kvStorage, ImResourceManager.KV_STORAGE_NAME)
    }
}
