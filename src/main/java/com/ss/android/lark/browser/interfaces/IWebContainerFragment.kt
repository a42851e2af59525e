package com.ss.android.lark.browser.interfaces

import androidx.fragment.app.Fragment

/** The web container's page as its view plugins see it. */
interface IWebContainerFragment {
    /** Extensions that businesses add to the container, by class. */
    interface ExtensionManager {
        fun <T> getExtension(type: Class<T>): T?
    }

    /** The page's menu: the items that are disabled, as (id, reason). */
    interface MenuController {
        fun getDisabledMenuItems(): List<Pair<String, String>>?
    }

    fun asFragment(): Fragment

    fun reload()

    fun getExtensionManager(): ExtensionManager

    fun getMenuController(): MenuController
}
