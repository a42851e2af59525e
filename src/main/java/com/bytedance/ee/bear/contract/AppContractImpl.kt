/*
 * Keeps session values and common event parameters in memory as two maps of group name to a
 * key-value map. Concurrent maps allow access from several threads, and nothing survives the
 * process.
 */
package com.bytedance.ee.bear.contract

import java.util.concurrent.ConcurrentHashMap

/**
 * The session values in memory, for the app's run.
 */
class AppContractImpl : AppContract {
    private val sessions = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    override fun getValue(session: String, key: String): String? = sessions[session]?.get(key)

    override fun putSession(session: String, key: String, value: String?) {
        val values = sessions.getOrPut(session) { ConcurrentHashMap() }
        // A null value removes the key, because ConcurrentHashMap rejects null values. The group's
        // map stays even when it becomes empty.
        if (value == null) values.remove(key) else values[key] = value
    }

    private val commonParams = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    override fun putCommonParam(group: String, key: String, value: String?) {
        val values = commonParams.getOrPut(group) { ConcurrentHashMap() }
        if (value == null) values.remove(key) else values[key] = value
    }

    override fun clearCommonParams(group: String) {
        // Drops the whole group, so the next putCommonParam starts a fresh map.
        commonParams.remove(group)
    }
}
