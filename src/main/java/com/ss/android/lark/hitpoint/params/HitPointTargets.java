package com.ss.android.lark.hitpoint.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "target" parameter of analytics events: the page that a click leads to. */
public class HitPointTargets {
    public static final StatisticsEvent.Key target = new StatisticsEvent.Key("target");
    public static final StatisticsEvent APPROVAL_TARGET = target.withValue("cal_event_approval_view");
}
