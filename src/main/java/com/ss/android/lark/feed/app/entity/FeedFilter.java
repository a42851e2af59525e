package com.ss.android.lark.feed.app.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A feed filter: one tab of the feed, numbered as the server numbers it. The filters are fixed
 * instances, so they compare by identity and serve as map keys.
 */
public final class FeedFilter implements Serializable {
    private static final Map<Integer, FeedFilter> BY_VALUE = new LinkedHashMap<>();

    public static final FeedFilter UNKNOWN = new FeedFilter("UNKNOWN", 0, "unknown");
    public static final FeedFilter INBOX = new FeedFilter("INBOX", 1, "all");
    public static final FeedFilter AT_ME = new FeedFilter("AT_ME", 2, "at_me");
    public static final FeedFilter UNREAD = new FeedFilter("UNREAD", 3, "unread");
    public static final FeedFilter DONE = new FeedFilter("DONE", 4, "done");
    public static final FeedFilter MESSAGE = new FeedFilter("MESSAGE", 5, "message");
    public static final FeedFilter MUTE = new FeedFilter("MUTE", 6, "mute");
    public static final FeedFilter DELAYED = new FeedFilter("DELAYED", 7, "delayed");
    public static final FeedFilter UNREAD_OVER_DAYS = new FeedFilter("UNREAD_OVER_DAYS", 8, "unread_over_days");
    public static final FeedFilter FLAG = new FeedFilter("FLAG", 9, "flag");

    private final String name;
    private final int value;
    private final String tabType;

    private FeedFilter(String name, int value, String tabType) {
        this.name = name;
        this.value = value;
        this.tabType = tabType;
        BY_VALUE.put(value, this);
    }

    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /** The tab's name in analytics events. */
    public String tabType() {
        return tabType;
    }

    public static FeedFilter[] values() {
        return BY_VALUE.values().toArray(new FeedFilter[0]);
    }

    /** The filter of the server's number; UNKNOWN for a number this build doesn't know. */
    public static FeedFilter valueOf(int value) {
        FeedFilter filter = BY_VALUE.get(value);
        return filter == null ? UNKNOWN : filter;
    }

    private Object readResolve() {
        return valueOf(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
