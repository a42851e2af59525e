/*
 * Gathers seven interchangeable markers of a log line's source location; every method forwards its
 * three arguments unchanged to LogLocationRecorder.record, so none differs in output from the
 * others. The core package's ComponentLogger alias points to this class, so callers importing that
 * alias reach these same methods.
 */
package com.obralix.lark.component.logger.trace;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class ComponentLogger {
    public static void log(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void logLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void record(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordCallSite(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    /**
     * Like the others, report only records the location and does nothing further with it.
     */
    public static void report(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void trace(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
