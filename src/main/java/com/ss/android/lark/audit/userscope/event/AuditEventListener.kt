/*
 * Defines a one-method callback that receives an AuditEvent.
 */
package com.ss.android.lark.audit.userscope.event

import com.ss.android.lark.audit.model.AuditEvent

interface AuditEventListener{
    fun onAuditEvent(auditEvent: AuditEvent)
}
