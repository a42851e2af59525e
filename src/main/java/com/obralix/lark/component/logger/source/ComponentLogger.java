package com.obralix.lark.component.logger.source;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class ComponentLogger {
    public static void record(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
