package com.norriren.component.webapp_api.offline

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The offline web apps' session configuration: the apps whose pages run from an offline package,
 * the callable that fetches each app's session, and what runs once a session has been taken.
 */
object OfflineWebAppApi {
    private val offlineApps = ConcurrentHashMap.newKeySet<String>()
    private val configCallables = ConcurrentHashMap<String, Callable<String?>>()
    private val afterConfig = ConcurrentHashMap<String, CopyOnWriteArrayList<Runnable>>()

    /** Marks the app's pages as served from its offline package (or no longer). */
    @JvmStatic
    fun setOfflineEnabled(appId: String, enabled: Boolean) {
        if (enabled) offlineApps.add(appId) else offlineApps.remove(appId)
    }

    @JvmStatic
    fun isOfflineEnabled(appId: String): Boolean = offlineApps.contains(appId)

    @JvmStatic
    fun setConfigCallable(appId: String, callable: Callable<String?>) {
        configCallables[appId] = callable
    }

    /** Runs once the app's session has been taken by its page. */
    @JvmStatic
    fun runAfterConfig(appId: String?, runnable: Runnable) {
        if (appId == null) return
        afterConfig.compute(appId) { _, list -> (list ?: CopyOnWriteArrayList()).apply { add(runnable) } }
    }

    /** The page takes the app's session: fetched through its callable, then the waiting tasks run. */
    @JvmStatic
    fun takeSession(appId: String): String? {
        val session = configCallables[appId]?.call()
        afterConfig.remove(appId)?.forEach { it.run() }
        return session
    }

    @JvmStatic
    fun clearConfig(appId: String?) {
        if (appId == null) return
        configCallables.remove(appId)
        afterConfig.remove(appId)
    }
}
