package com.bytedance.ee.bear.document.bitable

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The document panel's item of the base's advanced permissions. */
class BitableProMoreItem(val pluginHost: DocumentHost) : MoreItem()
