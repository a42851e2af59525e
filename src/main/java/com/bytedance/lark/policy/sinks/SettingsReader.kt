/*
 * Contract for reading int, long and boolean settings, returning the supplied default when the
 * query fails.
 */
package com.bytedance.lark.policy.sinks

interface SettingsReader {

    fun getInt(key: String, defaultValueQueryFailed: Int): Int

    fun getLong(key: String, defaultValueQueryFailed: Long): Long

    fun getBoolean(key: String, defaultValueQueryFailed: Boolean): Boolean
}
