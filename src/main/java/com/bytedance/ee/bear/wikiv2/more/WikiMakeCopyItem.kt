package com.bytedance.ee.bear.wikiv2.more

import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.ss.android.lark.jxlh.R

/** The more menu's item to make a copy of the wiki page. */
class WikiMakeCopyItem(val pluginHost: PluginHost, val token: String?) : BaseMoreItem(R.string.LarkCCM_NewCM_MakeCopies_Option)
