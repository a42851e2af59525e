package com.ss.android.lark.maintab.export

import androidx.fragment.app.Fragment

/**
 * A page that a tab of the main window can show, as a module registers it with the service loader:
 * the tab's key and kind, its page (title), and its icon. The tab data keeps only the apps whose
 * (kind, key) some registered TabItem names.
 */
interface TabItem {
    fun tabKey(): String

    fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    /** For a custom native tab: whether this build has the page of the open-platform app [appId]. */
    fun isAppSupported(appId: String?): Boolean = true

    fun pageConfig(): TabPageConfig

    fun iconConfig(): TabIconConfig? = null
}

/** The page behind a tab. */
interface TabPageConfig {
    /** The page's title; null when it has none of its own. */
    fun titleResId(): Int? = null

    /** A new instance of the page's content; null when the page shows its title only. */
    fun createPage(): Fragment? = null
}
