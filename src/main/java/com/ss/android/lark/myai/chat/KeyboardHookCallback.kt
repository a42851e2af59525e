package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook

/** Joins the quick actions controller to the chat keyboard: on each send it registers the quick-action item. */
internal class KeyboardHookCallback(
    keyboardHook: KeyboardHook,
    controller: MyAIQuickActionsController
) : KeyboardHook.Callback {
    init {
        keyboardHook.addListener(KeyboardHookListener(keyboardHook, controller))
    }
}
