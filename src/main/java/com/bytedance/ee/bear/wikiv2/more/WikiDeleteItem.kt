package com.bytedance.ee.bear.wikiv2.more

import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.ss.android.lark.jxlh.R

/** The more menu's item to delete the wiki page. */
class WikiDeleteItem(val pluginHost: PluginHost) : BaseMoreItem(R.string.docs_more_delete)
