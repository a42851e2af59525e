/*
 * Keeps a forward page's plugins by id, in the order they were added. Replacing an id destroys the
 * plugin it held unless it is the same instance, and onDestroy destroys every plugin and empties
 * the map.
 */
package com.ss.android.lark.forwardv3.plugins

import androidx.fragment.app.Fragment

/** The plugins of a forward page, by id. */
class PluginManager(val fragment: Fragment) {
    private val plugins = LinkedHashMap<String, ForwardPlugin>()

    fun addPlugin(id: String, plugin: ForwardPlugin) {
        plugins.put(id, plugin)?.takeIf { it !== plugin }?.onDestroy()
    }

    fun getPlugin(id: String): ForwardPlugin? = plugins[id]

    fun onDestroy() {
        plugins.values.forEach { it.onDestroy() }
        plugins.clear()
    }
}
