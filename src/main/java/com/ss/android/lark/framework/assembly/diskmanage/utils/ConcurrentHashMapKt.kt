/*
 * Adds a get-or-compute helper to ConcurrentHashMap that works on every API level: it computes a
 * value for a missing key once and stores it. A result from PatchProxy takes precedence when it
 * reports support.
 */
package com.ss.android.lark.framework.assembly.diskmanage.utils

import android.os.Build
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

@JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

// computeIfAbsent needs API 24; older versions fall back to double-checked locking
fun <K : Any, V : Any> ConcurrentHashMap<K, V>.getOrPutCompat(key: K, function: (K) -> V): V {
    val proxy = PatchProxy.proxy(arrayOf(this, key, function), null, changeQuickRedirect, true, 193680)
    if (proxy.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return proxy.result as V
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return this.computeIfAbsent(key, function)
    } else {
        var probeValue: V? = this[key]
        if (probeValue == null) {
            // The unlocked read above skips locking on hits. Re-reading under the map's monitor
            // stops two callers that both missed from each running function.
            synchronized(this, {
                probeValue = this[key]
                if (probeValue == null) {
                    probeValue = function(key)
                    this[key] = probeValue!!
                }
            })
        }
        return probeValue!!
    }
}
