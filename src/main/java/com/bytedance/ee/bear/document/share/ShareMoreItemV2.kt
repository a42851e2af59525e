package com.bytedance.ee.bear.document.share

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The document panel's share item. */
class ShareMoreItemV2(val pluginHost: DocumentHost) : MoreItem()
