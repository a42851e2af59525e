package com.bytedance.ee.bear.browser.plugin

import android.view.View

/**
 * The document host's title bar: menu items on its left and right, found again by their ids, and
 * listeners told when its state changes.
 */
interface TitleBar {
    fun setMenuItems(items: List<MenuItem>?, type: MenuType)

    fun findMenuView(id: String): View?

    fun findMenuItemView(id: String): View? = findMenuView(id)

    fun addOnTitleBarStateChangedListener(listener: OnTitleBarStateChangedListener)

    fun removeOnTitleBarStateChangedListener(listener: OnTitleBarStateChangedListener)

    enum class MenuType {
        Left,
        Right
    }

    interface OnTitleBarStateChangedListener {
        fun onTitleBarStateChanged(titleBarState: TitleBarState)
    }
}

/** The title bar's menu ids, left and right, after a change. */
class TitleBarState(val leftMenuIds: List<String>, val rightMenuIds: List<String>)
