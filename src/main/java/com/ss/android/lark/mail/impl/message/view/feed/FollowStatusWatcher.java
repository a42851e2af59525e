package com.ss.android.lark.mail.impl.message.view.feed;

import java.util.List;

/**
 * Told when the user follows or unfollows external mail addresses.
 */
public interface FollowStatusWatcher {
    void onFolloweeChange(List<FollowedMailAddress> followeeList);

    default void onFollowStatusChange(List<FollowedMailAddress> followeeList) {
        onFolloweeChange(followeeList);
    }
}
