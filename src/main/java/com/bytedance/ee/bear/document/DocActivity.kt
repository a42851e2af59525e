package com.bytedance.ee.bear.document

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.bitable.DocumentBitableFactory
import com.bytedance.ee.bear.domain.BearUrl
import org.koin.java.KoinJavaComponent

/**
 * The document page: the lists open a document by viewing its address on the docs domain. It shows
 * the document host that the provider of the document's type names (a base's from the bitable
 * provider, the default host for others), on that address.
 */
class DocActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val url = intent.dataString!!
            val host = when (BearUrl(url).type) {
                "bitable", "base" -> KoinJavaComponent.get<DocumentBitableFactory>(DocumentBitableFactory::class.java).getFragmentClass()
                else -> DefaultDocumentFragment::class.java
            }
            supportFragmentManager.beginTransaction().add(android.R.id.content, host, bundleOf(DocumentFragment.ARG_URL to url)).commit()
        }
    }
}
