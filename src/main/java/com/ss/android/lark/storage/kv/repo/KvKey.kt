package com.ss.android.lark.storage.kv.repo

/** A typed key of a key-value store. */
interface KvKey {
    fun keyName(): String
}
