package com.bytedance.ee.bear.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.ee.bear.browser.BrowserWeb
import com.bytedance.ee.bear.browser.plugin.BasePlugin

/**
 * A plugin of the document host: attached to a host (and to its views), it gives the host the
 * handlers of its JS-bridge commands by name.
 */
abstract class DocumentPlugin : BasePlugin<DocumentHost>() {
    /** The host's page. */
    val web: BrowserWeb?
        get() = host?.getBrowser()

    /** The open document's state. */
    val docViewModel: DocumentViewModel
        get() = host!!.getDocumentViewModel()

    /** A view model of the host (one per host and class). */
    fun <T : ViewModel> viewModel(modelClass: Class<T>): T =
        ViewModelProvider(host as ViewModelStoreOwner).get(modelClass)
}
