package com.ss.android.lark.feed.export.feedcard.action;

/** The actions a feed card offers (swipe and long-press menus). */
public enum FeedActionType {
    TOPPING,
    FLAG_MARK,
    CLEAR_UNREAD,
    NO_DISTURB,
    DONE
}
