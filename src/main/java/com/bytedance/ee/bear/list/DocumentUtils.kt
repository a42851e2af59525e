package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.list.dto.Document
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/**
 * State shared by the space lists: whether they show as a grid; and a document's address.
 */
object DocumentUtils {
    @JvmField
    var sIsGridMode: Boolean = false

    /** The document's page on the documents' domain, by its kind and token. */
    @JvmStatic
    fun getDocumentUrl(document: Document): String =
        "https://${DynamicConfigManager.getInstance().getDomain("docs")}/${DocIconType.getTypeName(document.type)}/${document.token}"
}
