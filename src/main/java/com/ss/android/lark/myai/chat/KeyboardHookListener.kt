/*
 * Listens to the keyboard so that every send registers a folded quick-action message item for the
 * controller on the hook, under a fixed key.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.myai.chat.quickactions.FoldQuickActionMsgItem

internal class KeyboardHookListener(
    private val keyboardHook: KeyboardHook,
    private val controller: MyAIQuickActionsController,
) : KeyboardHook.Listener {
    override fun onSend(keyboard: Keyboard) {
        keyboardHook.registerItem("myai::quick::action::send", FoldQuickActionMsgItem(controller))
    }
}
