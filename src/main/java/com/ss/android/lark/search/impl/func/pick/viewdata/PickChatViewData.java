package com.ss.android.lark.search.impl.func.pick.viewdata;

import com.ss.android.lark.chat.entity.chat.Chat;

/** A picked chat; a one-to-one chat also names the chatter on the other side. */
public class PickChatViewData extends BasePickViewData {
    private final Chat.Type chatType;
    private final String p2pChatterId;

    public PickChatViewData(String id, String name, String imageKey, Chat.Type chatType, String p2pChatterId) {
        super(id, name, imageKey);
        this.chatType = chatType;
        this.p2pChatterId = p2pChatterId;
    }

    public Chat.Type getChatType() {
        return chatType;
    }

    public String getP2pChatterId() {
        return p2pChatterId;
    }
}
