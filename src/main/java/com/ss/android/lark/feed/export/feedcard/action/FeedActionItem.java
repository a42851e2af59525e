package com.ss.android.lark.feed.export.feedcard.action;

/** One action a feed card offers. */
public interface FeedActionItem {
    FeedActionType getActionType();

    /** How the action shows in the menus; null where the feed list's common look is kept. */
    default FeedActionItem2 getActionItem() {
        return null;
    }

    /** What runs the action; null where the feed list's common handler runs it. */
    default FeedActionHandler getActionHandler() {
        return null;
    }
}
