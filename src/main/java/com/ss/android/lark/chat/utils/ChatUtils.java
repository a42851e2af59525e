package com.ss.android.lark.chat.utils;

import android.text.format.DateFormat;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.statistics.extensions.StatisticsEvent;
import com.ss.android.lark.utils.LarkContext;

import java.util.Locale;

/** Small checks on chats shared by the chat screens. */
public final class ChatUtils {
    /** Keeps the chat that the foreground chat window shows. */
    private static volatile Chat currentChat;

    private ChatUtils() {
    }

    /** A topic group: its messages are threads. */
    public static boolean isThreadChat(Chat chat) {
        return chat != null && chat.isThread();
    }

    /**
     * Chats whose messages follow their own rules rather than the usual time limits: encrypted,
     * customer-service and My AI chats.
     */
    public static boolean isSpecialChat(Chat chat) {
        return chat != null && (chat.isSecret() || chat.isOnCall() || chat.isAIChat());
    }

    /** Whether the device shows times in 24-hour format. */
    public static boolean is24HourTime() {
        return LarkContext.getApplication() != null && DateFormat.is24HourFormat(LarkContext.getApplication());
    }

    /** Whether chat features can be used at all: they need the application to be up. */
    public static boolean checkEnabled() {
        return LarkContext.getApplication() != null;
    }

    /** The lower-case name of a message type, as statistics report it. */
    public static String getMessageTypeName(Object messageType) {
        return messageType == null ? "unknown" : String.valueOf(messageType).toLowerCase(Locale.ROOT);
    }

    /** Parameters every chat event carries. */
    public static StatisticsEvent getCommonParams() {
        return StatisticsEvent.of("platform", "android");
    }

    /** The chat of the chat window in front; null when none is open. */
    public static Chat getCurrentChat() {
        return currentChat;
    }

    /** Set by the chat window when it comes to the front, cleared (null) when it leaves. */
    public static void setCurrentChat(Chat chat) {
        currentChat = chat;
    }

    /** The statistics parameters naming a chat. */
    public static StatisticsEvent getChatParams(String chatId) {
        return StatisticsEvent.of("chat_id", chatId == null ? "" : chatId);
    }
}
