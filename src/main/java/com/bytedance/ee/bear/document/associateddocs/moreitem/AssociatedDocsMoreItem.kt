package com.bytedance.ee.bear.document.associateddocs.moreitem

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of the documents associated with this one. */
class AssociatedDocsMoreItem(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_associated_docs)
