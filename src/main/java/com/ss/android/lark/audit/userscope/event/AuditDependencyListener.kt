/*
 * Extends the audit event callback with one that receives an AuditDependency.
 */
package com.ss.android.lark.audit.userscope.event

import com.ss.android.lark.audit.AuditDependency

interface AuditDependencyListener : AuditEventListener {
    fun onAuditDependency(auditDependency: AuditDependency)
}
