/*
 * Maps each Context to its immersed hosts. The WeakHashMap holds contexts weakly, so a dropped
 * page's list can be collected. All three methods synchronize on this object.
 */
package com.ss.android.vc.framework.ui.immersed

import android.content.Context
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The hosts of each page (context) that immersion lays out. */
object ImmersedRegistry {
    private val hosts = WeakHashMap<Context, MutableList<ImmersedHost>>()

    @JvmStatic
    @Synchronized
    fun register(context: Context, host: ImmersedHost) {
        val list = hosts.getOrPut(context) { CopyOnWriteArrayList() }
        if (!list.contains(host)) list.add(host)
    }

    @JvmStatic
    @Synchronized
    fun unregister(context: Context, host: ImmersedHost) {
        hosts[context]?.remove(host)
    }

    /**
     * Returns a copy, so callers can iterate while other hosts register.
     */
    @JvmStatic
    @Synchronized
    fun hosts(context: Context): List<ImmersedHost> = hosts[context]?.toList() ?: emptyList()
}
