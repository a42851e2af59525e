/*
 * Each call makes a new root trace with a fresh random id and span path "0".
 */
package com.ss.android.lark.opmonitor.trace;

/** Makes new root traces. */
public final class OPTraceFactory {
    private OPTraceFactory() {
    }

    public static OPTrace newTrace() {
        return new OPTrace();
    }
}
