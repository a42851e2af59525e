package com.ss.android.lark.mail.impl.service.watchers.local;

/**
 * Told when shown mail lists must change: threads read elsewhere, or the whole list stale.
 */
public interface MessageListWatcher {
    default void markThreadsAsRead(String threadId) {
    }

    default void onListRefresh() {
    }
}
