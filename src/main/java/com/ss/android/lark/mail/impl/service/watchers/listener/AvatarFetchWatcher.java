package com.ss.android.lark.mail.impl.service.watchers.listener;

/**
 * Told when the avatar of a mail entity has been fetched.
 */
public interface AvatarFetchWatcher {
    void onAvatarFetched(String entityID, String url);
}
