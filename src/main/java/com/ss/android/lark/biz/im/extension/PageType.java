package com.ss.android.lark.biz.im.extension;

/** The IM pages a message can be shown on. */
public enum PageType {
    CHAT_WINDOW,
    CHAT_THREAD,
    THREAD_WINDOW,
    THREAD_DETAIL,
    THREAD_FORWARD,
    REPLY_IN_THREAD
}
