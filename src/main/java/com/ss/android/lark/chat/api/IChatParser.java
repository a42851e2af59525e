package com.ss.android.lark.chat.api;

/** Reads server chats into chat entities. */
public interface IChatParser {
}
