/*
 * Defines a provider of two key-value stores, larkRepo and userRepo, which share one set of
 * string, long and list operations.
 */
package com.ss.android.lark.larkconfig.export.repo

/**
 * LarkConfig提供存储接口
 *
 */
interface RepositoryProvider {

    val larkRepo: LarkRepo

    val userRepo: UserRepo

    interface KeyValueStore {

        fun getString(key: String, defaultValue: String): String

        fun putString(key: String, value: String)

        fun putLong(key: String, value: Long)

        fun putList(key: String, value: List<*>)

        fun remove(key: String)

        fun <T> loadList(key: String, clazz: Class<T>) : List<T>
    }

    /**
     * These subtypes add no members, so they only let the two stores differ by type.
     */
    interface LarkRepo : KeyValueStore
    interface UserRepo : KeyValueStore

}
