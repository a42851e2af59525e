package com.ss.android.lark.audit;

/**
 * One event for the audit log. Its callers pass it on without reading it yet.
 */
public class AuditRecord {
}
