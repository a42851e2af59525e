package com.bytedance.ee.bear.document.template

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The document panel's item that saves the document as a template. */
class TemplateMoreItemV2(val pluginHost: DocumentHost) : MoreItem()
