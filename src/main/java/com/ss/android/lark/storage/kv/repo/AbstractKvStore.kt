/*
 * Subclasses change behaviour by overriding these members, since every override here stays open.
 * The two typed-key overloads map a KvKey to its keyName and then call the delegate's get, put or
 * remove.
 */
package com.ss.android.lark.storage.kv.repo

/**
 * A store on top of a [KvRepo]: every operation goes to the repo unless a subclass changes it.
 * Values of typed keys ([KvKey]) are kept under the key's name.
 */
abstract class AbstractKvStore(protected val delegate: KvRepo) : KvRepo {

    /**
     * The default is passed through unchanged, so the delegate alone decides when it applies.
     */
    override fun getString(key: String, default: String?): String? = delegate.getString(key, default)

    override fun putString(key: String, value: String?) = delegate.putString(key, value)

    override fun getBoolean(key: String, default: Boolean): Boolean = delegate.getBoolean(key, default)

    override fun putBoolean(key: String, value: Boolean) = delegate.putBoolean(key, value)

    override fun getInt(key: String, default: Int): Int = delegate.getInt(key, default)

    override fun putInt(key: String, value: Int) = delegate.putInt(key, value)

    override fun getLong(key: String, default: Long): Long = delegate.getLong(key, default)

    override fun putLong(key: String, value: Long) = delegate.putLong(key, value)

    override fun getFloat(key: String, default: Float): Float = delegate.getFloat(key, default)

    override fun putFloat(key: String, value: Float) = delegate.putFloat(key, value)

    override fun getStringSet(key: String, default: Set<String>?): Set<String>? = delegate.getStringSet(key, default)

    override fun putStringSet(key: String, value: Set<String>?) = delegate.putStringSet(key, value)

    /**
     * The delegate chooses how an untyped value is stored from its runtime type.
     */
    override fun put(key: String, value: Any?) = delegate.put(key, value)

    override fun <T> get(key: String, type: Class<T>): T? = delegate.get(key, type)

    override fun <T> getObject(key: String, type: Class<T>): T? = delegate.getObject(key, type)

    override fun putObject(key: String, value: Any?) = delegate.putObject(key, value)

    override fun <T> getValue(key: String, type: Class<T>): T? = delegate.getValue(key, type)

    override fun putValue(key: String, value: Any?) = delegate.putValue(key, value)

    override fun <T> getList(key: String, elementType: Class<T>): List<T>? = delegate.getList(key, elementType)

    override fun putList(key: String, list: List<*>?) = delegate.putList(key, list)

    override fun containsKey(key: String): Boolean = delegate.containsKey(key)

    override fun <T> containsOfType(key: String, type: Class<T>): Boolean = delegate.containsOfType(key, type)

    /**
     * The result may be null here, because it is whatever the delegate returns.
     */
    override fun allKeys(): Array<String>? = delegate.allKeys()

    override fun remove(key: String) = delegate.remove(key)

    override fun clear() = delegate.clear()

    /**
     * What clearAll removes beyond clear depends on the delegate. MmkvKvRepo treats the two as the
     * same.
     */
    override fun clearAll() = delegate.clearAll()

    /** The value of a typed key, or [default] when it has none of that type. */
    open fun <K : KvKey, V : Any> getValue(key: K, type: Class<V>, default: V?): V? =
        delegate.get(key.keyName(), type) ?: default

    /**
     * Reads go straight to delegate.get, so a subclass override of get(String, Class) is not used
     * here. The default is returned whenever that call gives null, whether the key is missing or
     * its value does not read as the type.
     */
    open fun <K : KvKey, V : Any> putValue(key: K, type: Class<V>, value: V?) {
        // A null value removes the key, so a later typed getValue returns its default. Otherwise
        // the delegate stores the value by its runtime type, and the type argument plays no part
        // in how it is stored.
        if (value == null) delegate.remove(key.keyName()) else delegate.put(key.keyName(), value)
    }
}
