package com.bytedance.ee.bear.document.search

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The document panel's item of search in the document. */
class SearchMoreItemV2(val pluginHost: DocumentHost) : MoreItem()
