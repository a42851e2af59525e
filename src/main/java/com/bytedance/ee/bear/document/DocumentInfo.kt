package com.bytedance.ee.bear.document

import com.bytedance.ee.bear.contract.doc.DocsOpenSource
import com.bytedance.ee.bear.domain.BearUrl
import com.ss.android.lark.docs.icon.util.DocIconType

/** The open document as its more panel sees it: its kind (by its address), where it was opened from, and its title. */
class DocumentInfo(private val bearUrl: BearUrl?, val docTitle: String?) {
    val openSource: DocsOpenSource?
        get() = DocsOpenSource.values().firstOrNull { it.name == bearUrl?.from }

    fun isType(type: DocIconType): Boolean = DocIconType.fromName(bearUrl?.type) == type
}
