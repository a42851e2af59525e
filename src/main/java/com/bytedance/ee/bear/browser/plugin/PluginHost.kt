package com.bytedance.ee.bear.browser.plugin

import androidx.lifecycle.LifecycleOwner

/**
 * The host that plugins attach to: it holds its plugins, by class, and the views they attach to.
 */
interface PluginHost {
    fun <T> findPlugin(pluginClass: Class<T>): T?

    fun getUIContainer(): UiContainer?

    /** The page's lifecycle, once the host has its views. */
    val lifecycleOwner: LifecycleOwner
        get() = getUIContainer()!!.getLifecycleOwner()

    /** Whether the host has its views, so its plugins can show theirs. */
    fun isHostReady(): Boolean = getUIContainer() != null
}
