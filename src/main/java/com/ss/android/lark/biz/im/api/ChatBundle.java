/*
 * Collects the arguments for opening a chat in an immutable ChatBundle, built with
 * ChatBundleBuilder. The builder starts every field at a default: null for the strings, -1 for
 * position, false for jumpToPosition and 0 for tabId. build() copies the builder's fields once.
 * toBundle() then writes them into an Android Bundle under the KEY_ constants, and
 * toBundle(injector) lets a caller add its own keys on top.
 */
package com.ss.android.lark.biz.im.api;

import android.os.Bundle;

/** What opening a chat window takes: the chat, where to jump, and who asked. */
public class ChatBundle {
    /**
     * toBundle writes each value under one of these strings, so any code that reads the bundle
     * back must use the same constants. Renaming a value here breaks that match.
     */
    public static final String KEY_CHAT_ID = "chat_id";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_POSITION = "position";
    public static final String KEY_JUMP_TO_POSITION = "jump_to_position";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_TAB_ID = "tab_id";

    /**
     * All fields are final and set only from a builder, so a built ChatBundle never changes.
     */
    private final String chatId;
    private final String messageId;
    private final int position;
    private final boolean jumpToPosition;
    private final String source;
    private final long tabId;

    /**
     * Takes each builder field as it stands when build() runs. Calling the builder again
     * afterwards does not change an instance that is already built.
     */
    private ChatBundle(ChatBundleBuilder builder) {
        this.chatId = builder.chatId;
        this.messageId = builder.messageId;
        this.position = builder.position;
        this.jumpToPosition = builder.jumpToPosition;
        this.source = builder.source;
        this.tabId = builder.tabId;
    }

    public static ChatBundleBuilder builder() {
        return new ChatBundleBuilder();
    }

    public String getChatId() {
        return chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The message position to show; -1 for none. */
    public int getPosition() {
        return position;
    }

    public boolean isJumpToPosition() {
        return jumpToPosition;
    }

    public String getSource() {
        return source;
    }

    /** The chat tab to open; 0 for the messages. */
    public long getTabId() {
        return tabId;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // chatId is put even when null. The key is then present, and its value is null.
        bundle.putString(KEY_CHAT_ID, chatId);
        // messageId is left out when null, so containsKey(KEY_MESSAGE_ID) is false in that case.
        // getString still gives null either way.
        if (messageId != null) {
            bundle.putString(KEY_MESSAGE_ID, messageId);
        }
        // The three primitives and source are always written, so a reader gets the builder
        // defaults when the caller set nothing. For example,
        // builder().chatId("c").build().toBundle() holds position -1, jump false, tab 0 and a null
        // source.
        bundle.putInt(KEY_POSITION, position);
        bundle.putBoolean(KEY_JUMP_TO_POSITION, jumpToPosition);
        bundle.putString(KEY_SOURCE, source);
        bundle.putLong(KEY_TAB_ID, tabId);
        return bundle;
    }

    /** The bundle, after injector (which may be null) has added its own keys. */
    public Bundle toBundle(ChatBundleInjector injector) {
        // The injector runs after the standard keys are in place. A key it puts under one of the
        // KEY_ names replaces the chat's own value.
        Bundle bundle = toBundle();
        if (injector != null) {
            injector.inject(bundle);
        }
        return bundle;
    }

    /** Adds a caller's own keys to the bundle of a chat. */
    public interface ChatBundleInjector {
        void inject(Bundle bundle);
    }

    public static class ChatBundleBuilder {
        private String chatId;
        private String messageId;
        /**
         * Starts at -1 so that a chat opened without a position gets the "none" value of
         * getPosition.
         */
        private int position = -1;
        private boolean jumpToPosition;
        private String source;
        /**
         * Left at 0 unless tabId(...) is called.
         */
        private long tabId;

        public ChatBundleBuilder chatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public ChatBundleBuilder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public ChatBundleBuilder position(int position) {
            this.position = position;
            return this;
        }

        public ChatBundleBuilder jumpToPosition(boolean jumpToPosition) {
            this.jumpToPosition = jumpToPosition;
            return this;
        }

        public ChatBundleBuilder source(String source) {
            this.source = source;
            return this;
        }

        public ChatBundleBuilder tabId(long tabId) {
            this.tabId = tabId;
            return this;
        }

        /**
         * No field is required, so a ChatBundle can be built with a null chatId.
         */
        public ChatBundle build() {
            return new ChatBundle(this);
        }
    }
}
