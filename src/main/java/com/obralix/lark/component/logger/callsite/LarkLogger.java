package com.obralix.lark.component.logger.callsite;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
public class LarkLogger {
    public static void markCallSite(String module, String className, String line) {
        LogLocationRecorder.record(module, className, line);
    }
}
