/*
 * Process-wide registry of parameters keyed by their key, with every change synchronized on the
 * map. Registering an existing key replaces the earlier entry, and unregistering an absent name
 * does nothing.
 */
package com.bytedance.lark.policy.params

import com.ss.android.lark.monitor.collection.ListMonitor

object ParamCache {

    // Reports the map to the monitor before inserting into it.
    @JvmStatic
    fun <K, V> HashMap<K, V>.putCache(key: K, value: V): V? {
        ListMonitor.monitorWeeds(null, this)
        return put(key, value)
    }

    val cache: HashMap<String, ParamValue<*>> = HashMap()


    fun <T> register(getter: ParamValue<T>) {
        synchronized(cache) {
            cache.putCache(getter.key, getter)
        }
    }

    fun unregister(name: String) {
        synchronized(cache) {
            if (cache.containsKey(name)) {
                cache.remove(name)
            }
        }
    }

}
