package com.ss.android.lark.chat.entity.chat;

/** A request to add members to a chat. */
public class AddChatChatterApply {
    /** How the members came to be added. */
    public enum Ways {
        VIA_SEARCH, VIA_SHARE, VIA_LINK, VIA_QR_CODE
    }
}
