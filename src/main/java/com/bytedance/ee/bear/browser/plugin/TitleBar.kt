package com.bytedance.ee.bear.browser.plugin

import android.view.View
import com.bytedance.ee.bear.document.DocumentTitleBar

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

    /** The bar's own left part (its back icon and views), when it has one. */
    fun getBaseTitleBar(): DocumentTitleBar? = this as? DocumentTitleBar

    /** Whether the bar's back icon takes clicks. */
    fun setDefaultLeftActionEnabled(enabled: Boolean) {
    }

    /** Told when the title's external or template tag shows or hides (a bar without tags never tells). */
    fun setTagListener(listener: TagListener?) {
    }

    interface TagListener {
        fun onExternalTagChanged(isShown: Boolean)

        fun onTemplateTagChanged(isShown: Boolean)
    }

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
