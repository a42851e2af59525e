package com.ss.android.lark.feed.app.view.action.mute.item

import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem2

/** An action that keeps the menus' common look for its type. */
class PlaceholderActionItem : FeedActionItem2
