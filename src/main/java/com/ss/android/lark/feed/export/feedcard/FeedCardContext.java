package com.ss.android.lark.feed.export.feedcard;

import androidx.fragment.app.Fragment;

/** What a feed card's parts may use from the feed list that shows it. */
public interface FeedCardContext {
    /** The feed list fragment. */
    Fragment getFragment();
}
