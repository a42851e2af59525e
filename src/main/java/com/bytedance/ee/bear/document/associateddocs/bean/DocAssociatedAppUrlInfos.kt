package com.bytedance.ee.bear.document.associateddocs.bean

/**
 * The app links associated with a document, each with what its URL preview request needs.
 */
class DocAssociatedAppUrlInfos(val data: List<AppUrlInfo>) {

    class AppUrlInfo(
        val url: String,
        val previeToken: String,
        val isLazyLoad: Boolean = false,
        val needLocalPreview: Boolean = false,
        val closeCardPreview: Boolean = false
    )
}
