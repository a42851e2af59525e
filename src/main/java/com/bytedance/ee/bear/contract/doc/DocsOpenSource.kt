package com.bytedance.ee.bear.contract.doc

/** Where a document was opened from, as its address's "from" parameter names it. */
@Suppress("EnumEntryName")
enum class DocsOpenSource {
    base_instruction_docx,
    vc
}
