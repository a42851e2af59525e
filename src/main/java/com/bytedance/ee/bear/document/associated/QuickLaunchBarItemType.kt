package com.bytedance.ee.bear.document.associated

/** The kinds of item on a document's quick launch bar. */
enum class QuickLaunchBarItemType {
    ASSOCIATED_DOC,
    ADD_ASSOCIATION_DOC
}
