package com.bytedance.ee.bear.document.icon

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of the document's icon. */
class IconMoreItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_icon)
