package com.ss.android.lark.hitpoint.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The feed tab parameter of feed analytics events. */
public class FeedHitPointTabs {
    public static final StatisticsEvent.Key feedTab = new StatisticsEvent.Key("feed_tab");
}
