package com.bytedance.ee.bear.document.editionmanager.moreitem

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of the document's saved editions. */
class EditionManagerMoreItem(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_editions)
