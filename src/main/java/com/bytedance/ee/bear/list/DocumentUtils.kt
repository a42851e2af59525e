package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.protocol3.extension.info.MoreInfo
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/**
 * State shared by the space lists: whether they show as a grid; a document's address and what its
 * more panel tells of it.
 */
object DocumentUtils {
    @JvmField
    var sIsGridMode: Boolean = false

    /** The document's page on the documents' domain, by its kind and token. */
    @JvmStatic
    fun getDocumentUrl(document: Document): String =
        "https://${DynamicConfigManager.getInstance().getDomain("docs")}/${DocIconType.getTypeName(document.type)}/${document.token}"

    /** What the more panel of the document tells of it, opened from source in the list named module. */
    @JvmStatic
    fun buildMoreInfo(document: Document, source: String?, module: String?): MoreInfo =
        MoreInfo(document.title(), document.type, document.token, source, module)
}
