package com.ss.android.lark.chat.entity.message;

/** How far an AI answer that streams in has come. */
public enum MessageStreamStatus {
    Prepare,
    Transport,
    Over
}
