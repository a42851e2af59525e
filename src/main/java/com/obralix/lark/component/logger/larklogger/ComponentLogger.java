/*
 * Offers three names for one action: each method passes module, class and line straight to
 * LogLocationRecorder.record, so a call through any of them gives the same log entry.
 */
package com.obralix.lark.component.logger.larklogger;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class ComponentLogger {
    public static void markLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordCallSite(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
