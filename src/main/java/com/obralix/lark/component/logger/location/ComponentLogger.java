package com.obralix.lark.component.logger.location;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class ComponentLogger {
    public static void log(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }

    public static void recordLocation(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
