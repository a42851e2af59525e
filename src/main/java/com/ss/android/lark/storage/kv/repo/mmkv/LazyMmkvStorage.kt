/*
 * Opens the MMKV on the first getStorage call, under a lock, and returns that same wrapper
 * afterwards.
 */
package com.ss.android.lark.storage.kv.repo.mmkv

import com.tencent.mmkv.MMKV

class LazyMmkvStorage(name: String, mode: Int) : MmkvRepo(name, mode) {

    private val lazyStorage = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MmkvStorage(MMKV.mmkvWithID(name, mode)) }

    override fun getStorage(): MmkvStorage = lazyStorage.value

}
