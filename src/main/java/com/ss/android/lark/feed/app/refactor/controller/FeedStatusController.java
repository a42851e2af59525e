package com.ss.android.lark.feed.app.refactor.controller;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A status controller of the feed, as its data stores see it.
 */
public interface FeedStatusController {
    /** What a data store reads from its controller. */
    interface StatusDependency {
        /** The user's feed executor, or null before the user is preparing. */
        ScheduledExecutorService getExecutor();
    }
}
