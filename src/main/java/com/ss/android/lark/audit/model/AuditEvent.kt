package com.ss.android.lark.audit.model

import com.ss.android.lark.audit.AuditRecord

/** An audit event that a listener is told of: its record. */
class AuditEvent(val record: AuditRecord)
