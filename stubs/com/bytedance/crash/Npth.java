package com.bytedance.crash;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's crash-reporting SDK. There is no crash server in this build: the SDK
 * only keeps the tags, user-data callbacks and ANR-monitor switch that a report would carry.
 */
public class Npth {
    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    private static final List<AttachUserData> USER_DATA = new ArrayList<>();
    private static volatile boolean anrMonitorEnabled = true;

    public static void enableANRMonitor(boolean enable) {
        anrMonitorEnabled = enable;
    }

    public static void addTags(Map<String, String> tags) {
        if (tags != null) {
            TAGS.putAll(tags);
        }
    }

    public static void addAttachUserData(AttachUserData userData, CrashType crashType) {
        synchronized (USER_DATA) {
            USER_DATA.add(userData);
        }
    }
}
