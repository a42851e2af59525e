package com.ss.android.lark.notification.export.entity;

/**
 * A notice pushed to the device: the message it is about, its display texts and its state.
 * Subclasses add what their kind of notice carries.
 */
public class Notice {
    public String key;
    public String messageId;
    public String title;
    public String content;
    /** 1: new, 2: recalled, 3: removed. */
    public int state;
    public int type;
    public boolean shouldNotify = true;
    public Extra extra;

    public static class Extra {
        public String chatId;
        public String chatterId;
        public String avatarKey;
        public boolean useDefaultAvatar;
        public ChatType chatType;

        public enum ChatType {
            P2P,
            GROUP
        }
    }
}
