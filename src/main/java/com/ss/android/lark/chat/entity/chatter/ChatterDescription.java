package com.ss.android.lark.chat.entity.chatter;

/** A chatter's status line: its text and what kind of status it is. */
public class ChatterDescription {
    public enum Type {
        ON_DEFAULT(0),
        ON_BUSINESS(1),
        ON_LEAVE(2),
        ON_MEETING(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of the number; the default one for an unknown number. */
        public static Type valueOf(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ON_DEFAULT;
        }
    }

    private final String description;
    private final Type type;

    public ChatterDescription(String description, Type type) {
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public Type getType() {
        return type;
    }
}
