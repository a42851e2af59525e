package com.ss.android.lark.feed.export.feedcard.action;

/** Where an action on a feed card was started. */
public enum ActionScene {
    CLICK,
    LONG_PRESS,
    SWIPE
}
