/*
 * Declares the title-bar component contract: a chat-window component that holds Callback listeners
 * through ChatComponent, with a default no-op refreshTitle. The nested helper gives
 * implementations one shared path for adding, removing and checking callbacks by forwarding every
 * call to ChatComponentDelegate.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.titlebar

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowAction
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowComponentBase
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent.ChatComponentDelegate

interface TitleBarComponent : ChatWindowComponentBase, ChatComponent<TitleBarComponent.Callback> {

    /**
     * Adds no members to ChatWindowAction; it serves as ChatComponent's type argument, so only
     * this callback type can register on a title bar component.
     */
    interface Callback : ChatWindowAction

    /** Shows the chat's title again; a title bar without a title has nothing to do. */
    fun refreshTitle() {}

    object TitleBarComponentCallbackHelper {
        @JvmStatic
        fun addCallback(
            titleBarComponent: TitleBarComponent,
            callback: Callback
        ) {
            ChatComponentDelegate.addCallback(titleBarComponent, callback)
        }

        @JvmStatic
        fun isCallbackEnabled(titleBarComponent: TitleBarComponent): Boolean {
            return ChatComponentDelegate.isCallbackEnabled(titleBarComponent)
        }

        @JvmStatic
        fun removeCallback(
            titleBarComponent: TitleBarComponent,
            callback: Callback
        ) {
            ChatComponentDelegate.removeCallback(titleBarComponent, callback)
        }
    }
}
