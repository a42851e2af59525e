package com.bytedance.ee.bear.list.more.itemv2

import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.more.moreprotocol.BaseMoreItem
import com.ss.android.lark.jxlh.R

/** The more menu's "move to" item of a document in a space. */
class SpaceMoveToItem(val pluginHost: PluginHost) : BaseMoreItem(R.string.docs_more_move_to)
