package com.ss.android.lark.chatstatus;

/** Told when a chat becomes usable or not (e.g. frozen or unfrozen). */
public interface ChatStatusListener {
    void onChatStatusChanged(String chatId, boolean enabled);
}
