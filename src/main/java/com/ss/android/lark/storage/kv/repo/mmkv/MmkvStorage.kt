/*
 * Thin wrapper over one MMKV instance that exposes typed get and put calls by string key. Getters
 * return the given default when a key is absent. Setters return the success flag from MMKV's
 * encode.
 */
package com.ss.android.lark.storage.kv.repo.mmkv

import com.tencent.mmkv.MMKV

/**
 * This stays public because LruMmkvRepo keeps the MMKV open after the wrapper is evicted, and
 * closes it once the wrapper is collected.
 */
class MmkvStorage(val mmkv: MMKV) {

    fun getAll(): MutableMap<String, *> {
        return mmkv.all
    }

    /**
     * The nullable array comes straight from MMKV, so callers must handle null as well as an empty
     * array.
     */
    fun getAllKeys(): Array<String>? {
        return mmkv.allKeys()
    }

    fun clear() {
        // When count is 0, the store is left alone and clear is never called.
        if (mmkv.count() > 0L) {
            mmkv.clear()
        }
    }

    fun containsKey(key: String): Boolean {
        return mmkv.contains(key)
    }

    fun remove(key: String) {
        mmkv.remove(key)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return mmkv.getFloat(key, defaultValue)
    }

    fun putFloat(key: String, value: Float): Boolean {
        return mmkv.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.getInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int): Boolean {
        return mmkv.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mmkv.getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long): Boolean {
        return mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return mmkv.encode(key, value)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return mmkv.getString(key, defaultValue)
    }

    /**
     * A null value goes to encode unchanged, and the library decides what is stored for it.
     */
    fun putString(key: String, value: String?): Boolean {
        return mmkv.encode(key, value)
    }

    fun getStringSet(key: String, defaultValue: MutableSet<String>?): MutableSet<String>? {
        return mmkv.getStringSet(key, defaultValue)
    }

    /**
     * As with putString, a null set goes to encode unchanged.
     */
    fun putStringSet(key: String, value: MutableSet<String>?): Boolean {
        return mmkv.encode(key, value)
    }

}
