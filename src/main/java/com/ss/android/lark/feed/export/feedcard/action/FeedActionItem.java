package com.ss.android.lark.feed.export.feedcard.action;

/** One action a feed card offers. */
public interface FeedActionItem {
    FeedActionType getActionType();
}
