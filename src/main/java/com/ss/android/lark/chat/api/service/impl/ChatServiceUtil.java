package com.ss.android.lark.chat.api.service.impl;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

/** Permission checks on chats for the current user. */
public final class ChatServiceUtil {
    private ChatServiceUtil() {
    }

    /** The signed-in user, as the passport knows it; null when no one is signed in. */
    public static String getCurrentUserId() {
        String userId = ApiUtils.getApi(IPassportApi.class).getUserId();
        return userId == null || userId.isEmpty() ? null : userId;
    }

    /** Whether the user may change the chat's settings, such as its tabs: a one-to-one chat, or the owner. */
    public static boolean checkPermission(Chat chat) {
        if (chat == null || chat.isFrozen()) {
            return false;
        }
        String currentUserId = getCurrentUserId();
        return chat.isP2PChat() || (currentUserId != null && currentUserId.equals(chat.getOwnerId()));
    }

    /** Whether the user may reorder and remove the chat's pins. */
    public static boolean canManagePins(Chat chat) {
        return checkPermission(chat);
    }
}
