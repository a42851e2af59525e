package com.ss.android.lark.chat.service;

/** The chat data service of one open chat window. */
public interface ChatService {
}
