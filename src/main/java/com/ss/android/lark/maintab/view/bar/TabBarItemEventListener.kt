package com.ss.android.lark.maintab.view.bar

import android.view.View

/** What the bottom bar and the navigation panel report: tabs clicked and shown, the "more" button. */
interface TabBarItemEventListener {
    fun onNavigationBarClicked(view: View)

    fun onTabItemClicked(tabKey: String)

    fun onTabItemShown(tabKey: String)

    fun canSelectTab(tabKey: String): Boolean
}
