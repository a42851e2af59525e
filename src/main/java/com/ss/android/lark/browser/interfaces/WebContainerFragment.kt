package com.ss.android.lark.browser.interfaces

import androidx.fragment.app.Fragment

/** What the web container's page offers its plugins. */
interface WebContainerFragment {
    /** The page's meta: the URL it loaded. */
    interface PageMeta {
        fun getUrl(): String?
    }

    /** The web app's meta: the orientation it asks for. */
    interface WebMeta {
        fun getScreenOrientation(): Int
    }

    /** A popup (such as a dialog) that the container shows in, with its fragment. */
    interface PopupContainer {
        fun getFragment(): Fragment?
    }

    fun getFragment(): Fragment?

    fun getPageMeta(): PageMeta?

    fun getWebMeta(): WebMeta?

    fun getPopupContainer(): PopupContainer?
}
