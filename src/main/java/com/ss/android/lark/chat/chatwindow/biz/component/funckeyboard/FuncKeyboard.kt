package com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard

import android.view.View
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.BanReason
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent
import com.ss.android.lark.keyboard.base.IKeyboardSwitcherPlugin

/**
 * The chat window's function keyboard: the input area below the messages, which holds a content
 * plugin (the keyboard itself) and a keyboard switcher, and which bans (reasons keyed by who asked)
 * or the chat's state may hide.
 */
interface FuncKeyboard : ChatComponent<FuncKeyboard.Callback2> {
    /** Told when the keyboard's height changes (0 when hidden). */
    interface StatusListener {
        fun onHeightChanged(height: Int)
    }

    /** Told when the keyboard is shown or hidden, with the ban that hides it, if any. */
    interface ControlStatusListener {
        fun onVisibilityChanged(visible: Boolean, reason: BanReason?)
    }

    /** Told when the keyboard has the chat's data. */
    interface Callback2 {
        fun onDataLoaded()
    }

    fun isEnabled(): Boolean

    fun isAvailable(): Boolean

    fun addStatusListener(listener: StatusListener)

    fun removeStatusListener(listener: StatusListener)

    fun addControlStatusListener(listener: ControlStatusListener)

    fun removeControlStatusListener(listener: ControlStatusListener)

    fun addContentPlugin(contentPlugin: ContentPlugin<*>)

    fun setKeyboardSwitcher(name: String, plugin: IKeyboardSwitcherPlugin)

    fun addBanReason(key: String, banReason: BanReason)

    fun shouldHideKeyboard(): Boolean

    fun hideKeyboard()

    /** The keyboard's view, once it has one. */
    fun getRootView(): View?

    /** Whether the keyboard is shown now. */
    fun isFuncKeyboardShown(): Boolean = getRootView()?.visibility == View.VISIBLE
}
