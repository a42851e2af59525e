package com.bytedance.ee.bear.list.context

import com.bytedance.ee.bear.browser.plugin.PluginContext

/**
 * The context a space list hands to its sort providers, and the page it runs in when known.
 */
class ListContext(val pluginContext: PluginContext? = null)
