package com.ss.android.lark.biz.im.api.extension.chat_window;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** A chat window as its extensions see it. */
public interface ChatWindow {
    Context getContext();

    /** The window that hosts the chat. */
    ChatWindowListener getHost();

    ChatWindowListener getWindowContext();

    ChatWindowTitleBar getTitleBar();

    KeyboardHook getKeyboardHook();

    RecyclerView getMessageList();
}
