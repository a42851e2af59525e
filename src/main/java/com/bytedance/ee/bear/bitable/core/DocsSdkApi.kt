package com.bytedance.ee.bear.bitable.core

import android.os.Bundle
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.DocumentFragment

/** Opens documents as fragments: a document host on the given address. */
class DocsSdkApi private constructor() {
    /** [source] says who embeds the document (e.g. "docs_sub" for a page inside another). */
    fun createFragment(url: String, source: String): DocumentFragment =
        DefaultDocumentFragment().apply {
            arguments = Bundle().apply {
                putString(DocumentFragment.ARG_URL, url)
                putString(ARG_SOURCE, source)
            }
        }

    companion object {
        const val ARG_SOURCE = "source"

        @JvmStatic
        val instance = DocsSdkApi()
    }
}
