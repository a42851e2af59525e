package com.obralix.lark.component.logger.trace;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class CodeLocation {
    public static void mark(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
