package com.ss.android.lark.auditsdk;

/** What the audit events need from the IM: the kind of a chat. */
public interface IAuditModuleDependency {
    enum ChatType {
        UNKNOWN,
        P2P,
        GROUP
    }

    ChatType getChatTypeByChatId(String chatId);
}
