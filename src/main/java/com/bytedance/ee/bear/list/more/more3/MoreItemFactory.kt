package com.bytedance.ee.bear.list.more.more3

import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.ss.android.lark.docs.icon.util.DocIconType

/** A list document's address, and its kind, for the more menus. */
object MoreItemFactory {
    @JvmStatic
    fun getBearUrl(document: Document): BearUrl = BearUrl(DocumentUtils.getDocumentUrl(document))

    @JvmStatic
    fun bearUrl(document: Document): BearUrl = getBearUrl(document)

    /** Whether the document is of one of the kinds. */
    @JvmStatic
    fun isOfType(document: Document, vararg types: DocIconType): Boolean = DocIconType.valueOf(document.type) in types

    @JvmStatic
    fun matchesType(document: Document, vararg types: DocIconType): Boolean = isOfType(document, *types)
}
