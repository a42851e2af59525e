package com.bytedance.ee.bear.document.share

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's share item. */
class ShareMoreItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_share)
