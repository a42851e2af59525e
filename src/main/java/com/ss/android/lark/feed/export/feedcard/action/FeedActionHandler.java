package com.ss.android.lark.feed.export.feedcard.action;

import com.ss.android.lark.feed.app.entity.UIFeedCard;

/** Runs one feed card action, telling the listener when it starts, ends or fails. */
public interface FeedActionHandler {
    void handle(UIFeedCard data, FeedActionEvent event, FeedActionStatusListener actionStatusListener);
}
