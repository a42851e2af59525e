package com.ss.android.lark.searchcommon.dto;

/**
 * Where a search runs: the scene that the server searches in.
 */
public final class Scene {
    private Scene() {
    }

    /** The scenes, by the number that the server knows them by. */
    public enum Type {
        SEARCH_UNKNOWN(0),
        SEARCH_GLOBAL(1),
        SEARCH_MESSAGES(2),
        SEARCH_CHATTERS(3),
        SEARCH_CHATS(4),
        SEARCH_SPACE(5),
        SEARCH_OPEN_APP_SCENE(6),
        SEARCH_CALENDAR_EVENT(7),
        SEARCH_EMAIL(8),
        SEARCH_HELP_DESK(9),
        SEARCH_OPEN_SEARCH_SCENE(10),
        SEARCH_FILE(11),
        SEARCH_LINK(12),
        SEARCH_MESSAGE_FILE(13),
        SEARCH_FILE_AND_FOLDER(14),
        SEARCH_DOCS_WIKI_IN_CHAT_SCENE(15),
        SEARCH_IN_CALENDAR_SCENE(16);

        private final int number;

        Type(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The scene of {@code number}; SEARCH_UNKNOWN for a number that no scene has. */
        public static Type fromNumber(int number) {
            for (Type type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return SEARCH_UNKNOWN;
        }

        public static Type fromValue(int value) {
            return fromNumber(value);
        }
    }
}
