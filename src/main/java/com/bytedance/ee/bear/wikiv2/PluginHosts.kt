package com.bytedance.ee.bear.wikiv2

import com.bytedance.ee.bear.browser.plugin.PluginHost

/** The host's plugin of the class, or null. */
fun <T> PluginHost.getPlugin0(pluginClass: Class<T>): T? = findPlugin(pluginClass)

/** Runs the block with the host's plugin of the class, when the host has one. */
fun <T> PluginHost.whenPluginFound(pluginClass: Class<T>, block: (T) -> Unit) {
    findPlugin(pluginClass)?.let(block)
}
