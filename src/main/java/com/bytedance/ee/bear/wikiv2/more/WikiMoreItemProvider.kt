package com.bytedance.ee.bear.wikiv2.more

import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.more.protocol3.MoreProvider

/** The more menu of a wiki page on the document host. */
class WikiMoreItemProvider(val pluginHost: PluginHost) : MoreProvider()
