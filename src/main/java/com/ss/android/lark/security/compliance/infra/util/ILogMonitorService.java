package com.ss.android.lark.security.compliance.infra.util;

/**
 * The log monitor service of another process, reached through ILogMonitorServiceProxy: the trace
 * id and message id of its current log.
 */
public interface ILogMonitorService {
    String getTraceId();

    int getMsgId();
}
