package com.obralix.lark.component.logger.callsite;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the call site (module, class, line) of the log line that follows. */
public class LogCallSite {
    public static void record(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
