/*
 * Combines the chat window extension API with a chat component typed on ChatWindowAction into one
 * interface.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.callback

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowAction
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension2
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent

interface CallbackComponent : ChatWindowExtension2,
    ChatComponent<ChatWindowAction>
