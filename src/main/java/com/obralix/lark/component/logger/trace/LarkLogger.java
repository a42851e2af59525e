/*
 * Collects ten location markers with one behaviour: each passes module, class and line unchanged
 * to LogLocationRecorder.record, which joins them into one verbose log entry. Which method a
 * caller uses changes nothing in the log.
 */
package com.obralix.lark.component.logger.trace;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class LarkLogger {
    /**
     * Module and class are joined with no separator, so module "a/", class "B" and line "12" give
     * "a/B:12"; a module without a trailing separator runs into the class name.
     */
    public static void log(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void markLine(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void markLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void record(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordCallSite(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordCaller(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordLogPosition(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordPosition(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    /**
     * tracePoint, like every method here, records only the location and adds no other trace data.
     */
    public static void tracePoint(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
