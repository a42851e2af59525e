package com.obralix.lark.component.logger.monitor;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class ComponentLogger {
    public static void reportError(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
