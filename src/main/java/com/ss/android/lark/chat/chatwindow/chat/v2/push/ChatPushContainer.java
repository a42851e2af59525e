package com.ss.android.lark.chat.chatwindow.chat.v2.push;

import com.ss.android.lark.chat.service.ChatService;
import com.ss.android.lark.featuregating.api.ChatWindowHost;

/** What a chat window shares with the parts it pushes updates to. */
public interface ChatPushContainer {
    /** The window's feature switches. */
    ChatWindowHost getChatWindowHost();

    default ChatWindowHost getWindowHost() {
        return getChatWindowHost();
    }

    ChatService getChatService();
}
