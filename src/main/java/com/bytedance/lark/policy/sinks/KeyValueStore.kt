/*
 * Contract for storing values by key and reading them back as a requested type.
 */
package com.bytedance.lark.policy.sinks

interface KeyValueStore {

    fun <T> get(key: String, clazz: Class<T>): T?

    fun put(key: String, value: Any)
}
