package com.ss.android.lark.tab.space.list.converter

/** The name of a document type, as a doc tab's payload keeps it. */
object SpaceDocTypeConverter {
    private val names = mapOf(1 to "doc", 2 to "sheet", 3 to "bitable", 4 to "mindnote", 5 to "file", 6 to "slides", 7 to "wiki", 8 to "docx")

    @JvmStatic
    fun convert(docType: Int?): String = names[docType] ?: "unknown"
}
