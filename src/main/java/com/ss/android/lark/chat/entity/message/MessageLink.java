package com.ss.android.lark.chat.entity.message;

import com.ss.android.lark.chat.entity.chat.Chat;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A link to messages: its token, the linked ids in order, the messages by id, and the chat it points into. */
public class MessageLink implements Serializable {
    private final String token;
    private final List<Long> entityIds;
    private final Map<String, MessageInfo> messageInfoMap;
    private final ChatInfo chatInfo;

    public MessageLink(String token, List<Long> entityIds, Map<String, MessageInfo> messageInfoMap, ChatInfo chatInfo) {
        this.token = token;
        this.entityIds = entityIds;
        this.messageInfoMap = messageInfoMap;
        this.chatInfo = chatInfo;
    }

    public String getToken() {
        return token;
    }

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public Map<String, MessageInfo> getMessageInfoMap() {
        return messageInfoMap;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** The chat a link points into: its name and type, whether it is a chat with a bot, its id, and whether the user may see it. */
    public static class ChatInfo implements Serializable {
        private final String name;
        private final Chat.Type type;
        private final Boolean isP2pBot;
        private final String chatId;
        private final Boolean isAuth;

        public ChatInfo(String name, Chat.Type type, Boolean isP2pBot, String chatId, Boolean isAuth) {
            this.name = name;
            this.type = type;
            this.isP2pBot = isP2pBot;
            this.chatId = chatId;
            this.isAuth = isAuth;
        }

        public String getName() {
            return name;
        }

        public Chat.Type getType() {
            return type;
        }

        public Boolean isP2pBot() {
            return isP2pBot;
        }

        public String getChatId() {
            return chatId;
        }

        public Boolean isAuth() {
            return isAuth;
        }
    }
}
