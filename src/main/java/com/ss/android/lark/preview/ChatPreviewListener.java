package com.ss.android.lark.preview;

/** Told when a chat preview (peek) opens or closes. */
public interface ChatPreviewListener {
}
