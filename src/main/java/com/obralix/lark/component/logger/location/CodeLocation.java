package com.obralix.lark.component.logger.location;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class CodeLocation {
    public static void record(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
