package com.ss.android.lark.storage.kv.repo

/** Makes a store that works on top of a repo. */
interface KvStoreFactory {
    fun createStore(delegate: KvRepo): AbstractKvStore
}
