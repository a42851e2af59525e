/*
 * Contract for the title bar's view layer. It covers showing and hiding the bar and its back
 * button, access to the left, right and main FrameLayout containers and the title and subtitle
 * views, and styling through text color, padding, alpha and TitleTheme. Plain listener interfaces
 * report offset, value, visibility, color, refresh and theme changes. ActionCallback instead goes
 * through ChatComponent and TitleBarViewCallbackHelper to ChatComponentDelegate.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.titlebar

import android.view.View
import android.widget.FrameLayout
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowAction
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.extension.chat_window.action.TitleBarActions.ActionEvent
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent.ChatComponentDelegate
import com.ss.android.lark.chat.entity.theme.TitleTheme

interface TitleBarView : ChatWindowTitleBar, ChatComponent<TitleBarView.ActionCallback> {

    fun showBackButton()
    fun hideBackButton()
    fun hideTitleBar()
    fun showTitleBar()
    fun getLeftContainer(): FrameLayout
    fun getRightContainer(): FrameLayout
    fun getContainer(): FrameLayout
    fun getContentView(): View
    fun setContainer(container: FrameLayout)
    fun getTitleBarHeight(): Int
    fun getTitleView(): View
    fun getSubtitleView(): View
    fun setTitleBarTextColor(color: Int)
    fun setTitleBarPadding(paddingStart: Int)

    /**
     * Of the six listener kinds added here, only RefreshCallback and ThemeCallback have matching
     * remove methods.
     */
    fun addOffsetCallback(callback: OffsetCallback)
    fun addIntValueCallback(callback: IntValueCallback)
    fun addBooleanCallback(callback: BooleanCallback)
    fun addRefreshCallback(callback: RefreshCallback)
    fun addThemeCallback(callback: ThemeCallback)
    fun addIntCallback(callback: IntCallback)
    fun removeRefreshCallback(callback: RefreshCallback)
    fun removeThemeCallback(callback: ThemeCallback)
    fun setTitleTheme(theme: TitleTheme)
    // 设置透明度
    fun setTitleBarAlpha(alpha: Int)
    fun setTitleBarVisible(visible: Boolean)

    /**
     * Extending ChatWindowAction lets this type be the ChatComponent type argument; each action
     * arrives as a TitleBarActions ActionEvent.
     */
    interface ActionCallback : ChatWindowAction {

        fun onAction(event: ActionEvent)
    }

    interface OffsetCallback {
        fun onOffsetChanged(offset: Int)
    }

    interface RefreshCallback {
        fun onRefresh()
    }

    interface ThemeCallback {
        fun onThemeChanged(theme: TitleTheme)
    }

    /**
     * Despite the general name, the boolean it delivers is a visibility change.
     */
    interface BooleanCallback {
        fun onVisibilityChanged(visible: Boolean)
    }

    interface IntValueCallback {
        fun onValueChanged(value: Int)
    }

    /**
     * Despite the general name, its single method reports a color as an Int.
     */
    interface IntCallback {
        fun onColorChanged(color: Int)
    }

    /**
     * Mirrors TitleBarComponentCallbackHelper for TitleBarView and ActionCallback, passing each
     * call unchanged to ChatComponentDelegate.
     */
    object TitleBarViewCallbackHelper {
        @JvmStatic
        fun addCallback(titleBarView: TitleBarView, actionCallback: ActionCallback) {
            ChatComponentDelegate.addCallback(titleBarView, actionCallback)
        }

        @JvmStatic
        fun isCallbackEnabled(titleBarView: TitleBarView): Boolean {
            return ChatComponentDelegate.isCallbackEnabled(titleBarView)
        }

        @JvmStatic
        fun removeCallback(
            titleBarView: TitleBarView,
            actionCallback: ActionCallback
        ) {
            ChatComponentDelegate.removeCallback(titleBarView, actionCallback)
        }
    }
}
