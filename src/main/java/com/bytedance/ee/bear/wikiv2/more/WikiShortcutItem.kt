package com.bytedance.ee.bear.wikiv2.more

import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.ss.android.lark.jxlh.R

/** The more menu's item to add a shortcut of the document to a wiki space. */
class WikiShortcutItem(val pluginHost: PluginHost, val docId: String?) : BaseMoreItem(R.string.LarkCCM_Workspace_Menu_Shortcut_Header)
