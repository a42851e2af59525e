package com.bytedance.ee.bear.document.template

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item that saves the document as a template. */
class TemplateMoreItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_save_as_template)
