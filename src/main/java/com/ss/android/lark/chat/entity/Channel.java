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

        /** The channel of a feed card of this type number (a chat, topic or thread); others: UNKNOWN. */
        public static Type fromFeedType(int feedType) {
            for (Type type : values()) {
                if (type.number == feedType) {
                    return type;
                }
            }
            return UNKNOWN;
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
