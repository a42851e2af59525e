package com.ss.android.lark.storage.kv.flash

/**
 * Told when a store cannot read or write a key.
 */
interface FlashKvListener {
    fun onError(store: String, key: String, error: Throwable)
}
