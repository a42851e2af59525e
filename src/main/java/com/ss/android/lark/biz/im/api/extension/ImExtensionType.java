package com.ss.android.lark.biz.im.api.extension;

/** The kinds of extension that IM plugins register. */
public enum ImExtensionType {
    MESSAGE_ACTION_INTERCEPTOR,
    CHAT_SETTING_ITEM,
    FEED_CARD_FACTORY,
    /** Providers of the extensions a chat window takes in (ChatWindowProvider). */
    CHAT_WINDOW_PROVIDER
}
