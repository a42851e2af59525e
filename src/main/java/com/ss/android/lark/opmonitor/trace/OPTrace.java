package com.ss.android.lark.opmonitor.trace;

import java.io.Serializable;
import java.util.UUID;

/**
 * One traced operation of the open platform. Sub-traces share their root's trace id and take a
 * dotted span path under their parent, so their events can be tied back to it.
 */
public class OPTrace implements Serializable {
    private final String traceId;
    private final String spanPath;
    private int children;

    public OPTrace() {
        this(UUID.randomUUID().toString().replace("-", ""), "0");
    }

    private OPTrace(String traceId, String spanPath) {
        this.traceId = traceId;
        this.spanPath = spanPath;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanPath() {
        return spanPath;
    }

    public synchronized OPTrace subTrace() {
        return new OPTrace(traceId, spanPath + "." + (++children));
    }

    @Override
    public String toString() {
        return traceId + "/" + spanPath;
    }
}
