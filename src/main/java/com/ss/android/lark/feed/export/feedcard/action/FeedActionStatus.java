package com.ss.android.lark.feed.export.feedcard.action;

/** Where a feed card action is in its run. */
public enum FeedActionStatus {
    START,
    END,
    FAILED
}
