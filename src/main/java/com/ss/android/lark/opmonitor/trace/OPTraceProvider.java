package com.ss.android.lark.opmonitor.trace;

/** The traces that live as long as the app: the root of all render traces, and the global one. */
public final class OPTraceProvider {
    private static final OPTrace ROOT = OPTraceFactory.newTrace();
    private static final OPTrace GLOBAL = ROOT.subTrace();

    private OPTraceProvider() {
    }

    public static OPTrace getRootTrace() {
        return ROOT;
    }

    public static OPTrace getGlobalTrace() {
        return GLOBAL;
    }
}
