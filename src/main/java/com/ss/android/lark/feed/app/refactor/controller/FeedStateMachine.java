package com.ss.android.lark.feed.app.refactor.controller;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A status machine of the feed, as its push models see it.
 */
public interface FeedStateMachine {
    /** What a push model reads from its machine's controller. */
    interface StatusDependency {
        /** The user's feed executor, or null before the user is preparing. */
        ScheduledExecutorService getScheduledExecutor();
    }
}
