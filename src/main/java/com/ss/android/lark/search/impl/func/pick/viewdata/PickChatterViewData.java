package com.ss.android.lark.search.impl.func.pick.viewdata;

/** A picked chatter, with the one-to-one chat that the user has with them. */
public class PickChatterViewData extends BasePickViewData {
    private final String p2pChatId;

    public PickChatterViewData(String id, String name, String imageKey, String p2pChatId) {
        super(id, name, imageKey);
        this.p2pChatId = p2pChatId;
    }

    public String getP2pChatId() {
        return p2pChatId;
    }
}
