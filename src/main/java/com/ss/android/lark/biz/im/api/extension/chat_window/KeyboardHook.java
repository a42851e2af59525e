package com.ss.android.lark.biz.im.api.extension.chat_window;

/** Lets an extension take part in what the chat keyboard does. */
public interface KeyboardHook {
}
