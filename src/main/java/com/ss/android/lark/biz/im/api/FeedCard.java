package com.ss.android.lark.biz.im.api;

import java.io.Serializable;

/** A feed entry as the feed service keeps it: which entity, of what kind, in which feed. */
public class FeedCard implements Serializable {
    private String id;
    private Type type = Type.UNKNOWN;
    private FeedType feedType = FeedType.INBOX;

    /** The feed a card is in. */
    public enum FeedType {
        INBOX(1),
        DONE(2);

        private final int number;

        FeedType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The feed of a server number; INBOX for a number this build does not know. */
        public static FeedType valueOf(int number) {
            for (FeedType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return INBOX;
        }
    }

    /** What a card stands for. */
    public enum Type {
        UNKNOWN(0), CHAT(1), THREAD(2), MSG_THREAD(3), BOX(4), APP_FEED(5), OPEN_APP_CHAT(6);

        private final int number;

        Type(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.UNKNOWN : type;
    }

    public FeedType getFeedType() {
        return feedType;
    }

    public void setFeedType(FeedType feedType) {
        this.feedType = feedType;
    }
}
