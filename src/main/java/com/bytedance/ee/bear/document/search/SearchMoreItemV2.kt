package com.bytedance.ee.bear.document.search

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of search in the document. */
class SearchMoreItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_search)
