package com.bytedance.ee.webapp.utils

import com.norriren.component.webapp_api.interfaces.WebAppFragment
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/** The web apps that are open: which sit on the main tab bar, and their pages. */
class WebAppManager {
    private val tabModeApps = ConcurrentHashMap.newKeySet<String>()
    private val fragments = ConcurrentHashMap<String, WeakReference<WebAppFragment>>()

    fun onTabPageCreated(appId: String, fragment: WebAppFragment?) {
        tabModeApps.add(appId)
        if (fragment != null) fragments[appId] = WeakReference(fragment)
    }

    fun getWebAppFragment(appId: String?): WeakReference<WebAppFragment>? = appId?.let { fragments[it] }

    fun isWebTabMode(appId: String?): Boolean = appId != null && tabModeApps.contains(appId)

    companion object {
        @JvmField
        val instance = WebAppManager()
    }
}
