package com.ss.android.lark.feed.export.feedcard.action;

import com.ss.android.lark.feed.app.entity.UIFeedCard;

/** Hears where a feed card action is in its run; event is null where the action's start is not known. */
public interface FeedActionStatusListener {
    void onActionStatusChanged(UIFeedCard card, FeedActionType type, FeedActionStatus status, FeedActionEvent event);
}
