package com.bytedance.ee.bear.bitable.core

import com.bytedance.ee.bear.bitable.plugin.BitableCommonParamPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableReportPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableTableInfoPlugin
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.DocumentPlugin
import com.ss.android.lark.jxlh.R

/**
 * The document host of a bitable: its page, with the bitable plugins (statistics reports, common
 * parameters of the bitable calls, the current table and view).
 */
class BitableDocumentFragment : DocumentFragment() {
    override val layoutId: Int = R.layout.bitable_document_fragment

    override fun createPlugins(): List<DocumentPlugin> =
        listOf(BitableReportPlugin(), BitableCommonParamPlugin(), BitableTableInfoPlugin())
}
