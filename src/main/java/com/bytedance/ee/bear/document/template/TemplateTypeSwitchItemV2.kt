package com.bytedance.ee.bear.document.template

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item that switches the template's kind. */
class TemplateTypeSwitchItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_template_type)
