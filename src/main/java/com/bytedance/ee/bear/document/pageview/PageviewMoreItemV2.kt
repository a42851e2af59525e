package com.bytedance.ee.bear.document.pageview

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of the document's page views. */
class PageviewMoreItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_page_views)
