package com.ss.android.lark.chat.entity;

import java.io.Serializable;

/** A place messages are posted: a chat, a topic or a message thread. */
public class Channel implements Serializable {
    public enum Type {
        UNKNOWN(0), CHAT(1), THREAD(2), MSG_THREAD(3);

        private final int number;

        Type(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    private final String id;
    private final Type type;

    public Channel(String id, Type type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }
}
