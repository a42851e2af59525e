package com.ss.android.lark.mail.impl.service.watchers.listener;

/**
 * Told when a shown thread changed and must be read again.
 */
public interface ThreadChangeWatcher {
    void onThreadChanged(String threadID);
}
