package com.bytedance.ee.bear.document

import com.bytedance.ee.bear.browser.plugin.BasePlugin
import com.bytedance.ee.bear.document.menu.TitleMenuPlugin

/**
 * The document host for documents without bitable's own core: the page sets its title bar's menus.
 */
class DefaultDocumentFragment : DocumentFragment() {
    override fun createPlugins(): List<BasePlugin<*>> = listOf(TitleMenuPlugin())
}
