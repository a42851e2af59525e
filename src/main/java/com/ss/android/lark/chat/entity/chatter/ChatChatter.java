package com.ss.android.lark.chat.entity.chatter;

/** A chatter as a member of one chat, with the nickname used there. */
public class ChatChatter extends Chatter {
    private String chatId;
    private String nickName;

    /** The chatter itself, apart from its membership. */
    public Chatter getChatter() {
        return this;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
