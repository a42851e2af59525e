/*
 * Keeps a single shared registry of MoreMenuManager instances keyed by string, reached through
 * getInstance. The backing ConcurrentHashMap lets add, find and remove run from different threads.
 * The one instance is created lazily under synchronization on first use. Each method logs its call
 * and first consults PatchProxy, returning the proxy's result when it reports support.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.menu

import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

class DriveShadowFileManager {

    /**
     * A key holds at most one manager, but the same manager may be stored under several keys.
     */
    private val managers = ConcurrentHashMap<String, MoreMenuManager>()

    /**
     * Removes by value with a linear scan and stops after the first match, so a manager stored
     * under two keys stays under the other one. A null manager is only logged.
     */
    fun removeMoreMenuManager(manager: MoreMenuManager?) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(manager), this, changeQuickRedirect, false, 22901)
        if (patchProxyResult.isSupported) {
            return
        }
        Logger.log("DriveShadowFileManager", "removeMoreMenuManager, manager=${manager?.hashCode()}")
        manager?.let {
            val entries = managers.entries.iterator()
            while (entries.hasNext()) {
                val entry = entries.next()
                if (entry.value == manager) {
                    entries.remove()
                    break
                }
            }
        }
    }

    fun findMoreMenuManager(key: String): MoreMenuManager? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 22898)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MoreMenuManager?
        }
        Logger.log("DriveShadowFileManager", "findMoreMenuManager, key=$key")
        return managers[key]
    }

    /**
     * A null manager is ignored, and a non-null one replaces whatever manager the key held before.
     */
    fun addMoreMenuManager(key: String, manager: MoreMenuManager?) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(key, manager), this, changeQuickRedirect, false, 22899)
        if (patchProxyResult.isSupported) {
            return
        }
        Logger.log("DriveShadowFileManager", "addMoreMenuManager, key=$key, manager=${manager?.hashCode()}")
        manager?.let {
            managers[key] = manager
        }
    }

    companion object {
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 22895)
            if (patchProxyResult.isSupported) {
                return@lazy patchProxyResult.result as DriveShadowFileManager
            }
            DriveShadowFileManager()
        }

        fun getInstance(): DriveShadowFileManager {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22896)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as DriveShadowFileManager
            }
            return instanceLazy
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
