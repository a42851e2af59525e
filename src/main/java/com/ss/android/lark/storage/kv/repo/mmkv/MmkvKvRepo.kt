/*
 * Stores strings, numbers, booleans and string sets through the matching typed MmkvStorage calls.
 * put picks the call from the value's runtime type and falls back to a Gson JSON string for
 * anything else. get reads the raw value and either casts it or parses it from JSON. Every null
 * write removes the key.
 */
package com.ss.android.lark.storage.kv.repo.mmkv

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ss.android.lark.storage.kv.repo.KvRepo

/**
 * A [KvRepo] kept in an MMKV instance of [repo], asked for on each access so that an LRU repo may
 * close and reopen it. Objects and lists are kept as JSON.
 */
class MmkvKvRepo(private val repo: MmkvRepo) : KvRepo {
    /**
     * The getter runs again on each access, so a method that uses storage twice may reach two
     * different instances.
     */
    private val storage: MmkvStorage
        get() = repo.getStorage()

    override fun getString(key: String, defaultValue: String?): String? = storage.getString(key, defaultValue)

    override fun putString(key: String, value: String?) {
        // A null value removes the key instead of storing null, so getString then returns the
        // caller's default.
        if (value == null) remove(key) else storage.putString(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = storage.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        storage.putBoolean(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int = storage.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        storage.putInt(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long = storage.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        storage.putLong(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float = storage.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        storage.putFloat(key, value)
    }

    /**
     * The default is passed as a fresh mutable copy, so the caller's own set is not the one handed
     * to storage.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? =
        storage.getStringSet(key, defaultValue?.toMutableSet())

    override fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) remove(key) else storage.putStringSet(key, value.toMutableSet())
    }

    override fun put(key: String, value: Any?) {
        // Int and Long go to their own branches, but Double, Short and others fall through to
        // JSON. For example, put("k", 1.5) stores the string "1.5".
        when (value) {
            null -> remove(key)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> if (value is Set<*> && value.all { it is String }) {
                // all is true for an empty set, so an empty set is stored as a string set. A set
                // holding any non-string goes to JSON instead.
                putStringSet(key, value.filterIsInstance<String>().toSet())
            } else {
                // The JSON text stays a plain string, so get with type String returns that text
                // unparsed.
                putString(key, GSON.toJson(value))
            }
        }
    }

    override fun <T> get(key: String, type: Class<T>): T? {
        // The key is looked up in the map from getAll() on every call.
        val value = storage.getAll()[key] ?: return null
        // A value that already has the asked type is returned as it is. For example, a stored
        // String read as String is not parsed.
        if (type.isInstance(value)) return type.cast(value)
        if (value is String) {
            return try {
                // A stored string is parsed as JSON into the type. For example, "5" read as
                // Integer gives 5.
                GSON.fromJson(value, type)
            } catch (e: JsonParseException) {
                // Text that does not parse as the type reads as absent.
                null
            }
        }
        // A non-string value of another type gives null, with no numeric conversion. For example,
        // a stored Long read as Integer gives null.
        return null
    }

    override fun <T> getObject(key: String, type: Class<T>): T? = get(key, type)

    override fun putObject(key: String, value: Any?) = put(key, value)

    override fun <T> getValue(key: String, type: Class<T>): T? = get(key, type)

    override fun putValue(key: String, value: Any?) = put(key, value)

    override fun <T> getList(key: String, elementType: Class<T>): List<T>? {
        // Lists are read only from their string form, and a missing key gives null.
        val json = getString(key, null) ?: return null
        return try {
            // The parameterized type makes Gson build each element as elementType rather than its
            // default maps and doubles.
            @Suppress("UNCHECKED_CAST")
            GSON.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, elementType).type)
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun putList(key: String, list: List<*>?) {
        if (list == null) remove(key) else putString(key, GSON.toJson(list))
    }

    override fun containsKey(key: String): Boolean = storage.containsKey(key)

    /**
     * True only when get can cast or parse the value, so stored JSON that fails to parse counts as
     * absent.
     */
    override fun <T> containsOfType(key: String, type: Class<T>): Boolean = get(key, type) != null

    /**
     * A null from storage becomes an empty array.
     */
    override fun allKeys(): Array<String> = storage.getAllKeys() ?: emptyArray()

    override fun remove(key: String) {
        storage.remove(key)
    }

    override fun clear() {
        storage.clear()
    }

    override fun clearAll() {
        // Only one storage backs this repo, so clearAll does the same as clear.
        clear()
    }

    companion object {
        /**
         * A single Gson instance, which is thread-safe, is shared by every repo.
         */
        private val GSON = Gson()
    }
}
