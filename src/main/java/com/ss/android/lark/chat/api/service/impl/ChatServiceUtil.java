package com.ss.android.lark.chat.api.service.impl;

import com.ss.android.lark.chat.entity.chat.Chat;

/** Permission checks on chats for the current user. */
public final class ChatServiceUtil {
    private static volatile String currentUserId;

    private ChatServiceUtil() {
    }

    /** The signed-in user, set when the user session starts. */
    public static void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    /** Whether the user may change the chat's settings, such as its tabs: a one-to-one chat, or the owner. */
    public static boolean checkPermission(Chat chat) {
        if (chat == null || chat.isFrozen()) {
            return false;
        }
        return chat.isP2PChat() || (currentUserId != null && currentUserId.equals(chat.getOwnerId()));
    }

    /** Whether the user may reorder and remove the chat's pins. */
    public static boolean canManagePins(Chat chat) {
        return checkPermission(chat);
    }
}
