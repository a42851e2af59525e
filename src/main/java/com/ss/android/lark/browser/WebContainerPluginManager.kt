package com.ss.android.lark.browser

import com.ss.android.lark.browser.interfaces.WebContainerPlugin
import java.util.concurrent.CopyOnWriteArrayList

/** The plugins of one web container, in the order they were added. */
class WebContainerPluginManager {
    private val plugins = CopyOnWriteArrayList<WebContainerPlugin>()

    fun addPlugin(plugin: WebContainerPlugin) {
        plugins.add(plugin)
    }

    fun plugins(): List<WebContainerPlugin> = plugins
}
