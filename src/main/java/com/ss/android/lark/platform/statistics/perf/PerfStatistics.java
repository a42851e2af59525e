package com.ss.android.lark.platform.statistics.perf;

import android.os.Trace;
import android.text.TextUtils;

/**
 * Performance trace sections around measured work, shown in system traces.
 */
public class PerfStatistics {
    /**
     * Opens a section named after the work, with the optional detail appended.
     */
    public static void beginSection(String name, String detail) {
        String section = TextUtils.isEmpty(detail) ? String.valueOf(name) : name + ":" + detail;
        // Trace section names are limited to 127 characters.
        Trace.beginSection(section.length() > 127 ? section.substring(0, 127) : section);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
