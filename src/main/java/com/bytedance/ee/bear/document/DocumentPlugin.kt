package com.bytedance.ee.bear.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.ee.bear.browser.BrowserWeb
import com.bytedance.ee.bear.browser.plugin.BasePlugin2
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.jsbridge.BridgeHandler

/**
 * A plugin of the document host: attached to a host (and to its views), it gives the host the
 * handlers of its JS-bridge commands by name.
 */
abstract class DocumentPlugin : BasePlugin2 {
    /** The host the plugin is attached to; null before attach and after detach. */
    var host: DocumentHost? = null
        private set

    /** The host's page. */
    val web: BrowserWeb?
        get() = host?.getBrowser()

    /** A view model of the host (one per host and class). */
    fun <T : ViewModel> viewModel(modelClass: Class<T>): T =
        ViewModelProvider(host as ViewModelStoreOwner).get(modelClass)

    open fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
    }

    open fun onAttachToHost(host: DocumentHost) {
        this.host = host
    }

    open fun onDetachFromHost(host: DocumentHost) {
        this.host = null
    }

    open fun onAttachToUIContainer(host: DocumentHost, container: UiContainer) {
    }

    open fun onDetachFromUIContainer(host: DocumentHost, container: UiContainer) {
    }
}
