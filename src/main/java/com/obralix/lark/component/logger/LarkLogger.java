/*
 * Groups four markers under ComponentLogger that all do the same thing: each hands module, class
 * and line unchanged to LogLocationRecorder.record, so the name chosen changes nothing in the
 * output.
 */
package com.obralix.lark.component.logger;

import com.obralix.lark.component.logger.location.LogLocationRecorder;

/** Holder of {@link ComponentLogger}. */
public class LarkLogger {

    /** Marks the source location of the next log line; see {@link LogLocationRecorder}. */
    public static class ComponentLogger {
        public static void logCallSite(String module, String className, String line) {
            LogLocationRecorder.record(module, className, line);
        }

        public static void record(String module, String className, String line) {
            LogLocationRecorder.record(module, className, line);
        }

        /**
         * Despite its name, reportError records only the location, the same as the other three.
         */
        public static void reportError(String module, String className, String line) {
            LogLocationRecorder.record(module, className, line);
        }

        public static void setSourceLocation(String module, String className, String line) {
            LogLocationRecorder.record(module, className, line);
        }
    }
}
