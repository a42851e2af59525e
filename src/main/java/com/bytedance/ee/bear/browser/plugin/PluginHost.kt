package com.bytedance.ee.bear.browser.plugin

/**
 * The host that plugins attach to: it holds its plugins, by class, and the views they attach to.
 */
interface PluginHost {
    fun <T> findPlugin(pluginClass: Class<T>): T?

    fun getUIContainer(): UiContainer?
}
