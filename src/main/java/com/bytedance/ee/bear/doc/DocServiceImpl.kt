package com.bytedance.ee.bear.doc

import com.bytedance.ee.bear.doc.api.IDoc
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R

/**
 * The doc service the doc Koin module binds, with the doc business's more items: the document's
 * info and extra items, and the reading item that only new documents (docx) have.
 */
class DocServiceImpl : com.bytedance.ee.bear.doc.service.DocService, IDoc {
    override fun getOptionalMoreItemV2(pluginHost: DocumentHost): MoreItem? =
        if (pluginHost.documentInfo().isType(DocIconType.DOCX)) MoreItem("doc_reading", R.string.docs_more_reading) else null

    override fun getInfoMoreItemV2(pluginHost: DocumentHost) = MoreItem("doc_info", R.string.docs_more_doc_info)

    override fun getExtraMoreItemV2(pluginHost: DocumentHost) = MoreItem("doc_extra", R.string.docs_more_doc_extra)
}
