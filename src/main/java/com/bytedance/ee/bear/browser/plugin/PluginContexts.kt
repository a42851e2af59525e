package com.bytedance.ee.bear.browser.plugin

import androidx.fragment.app.Fragment

/** The page a list or plugin runs in: the fragment that hosts it. */
class PluginContext(val fragment: Fragment)

object PluginContexts {
    @JvmStatic
    fun of(fragment: Fragment): PluginContext = PluginContext(fragment)
}

/** The same page context, under the name the recent lists call. */
object UserComponents {
    @JvmStatic
    fun of(fragment: Fragment): PluginContext = PluginContext(fragment)
}

/** The same page context, under the name the shared-folder lists call. */
object PluginHelper {
    @JvmStatic
    fun from(fragment: Fragment): PluginContext = PluginContext(fragment)
}
