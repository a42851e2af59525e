package com.ss.android.lark.auditsdk

import com.ss.android.lark.audit.AuditRecord

/**
 * Sink for audit records and events. Error, Warning and Event each come in three forms: name only,
 * name with a value, and name with detail plus a named value. Info has only the first two.
 */
interface AuditReporter {
    fun reportRecord(record: AuditRecord)

    fun reportEvent(eventName: String)

    fun reportEventWithValue(eventName: String, value: String)

    fun reportEventDetail(eventName: String, eventDetail: String, valueName: String, value: String)

    fun reportError(eventName: String)

    fun reportErrorWithValue(eventName: String, value: String)

    fun reportErrorDetail(eventName: String, eventDetail: String, valueName: String, value: String)

    fun reportWarning(eventName: String)

    fun reportWarningWithValue(eventName: String, value: String)

    fun reportWarningDetail(eventName: String, eventDetail: String, valueName: String, value: String)

    fun reportInfo(eventName: String)

    fun reportInfoWithValue(eventName: String, value: String)

    /**
     * Task tracking is keyed only by the taskName string.
     */
    fun trackStart(taskName: String)

    fun trackEnd(taskName: String)

    fun trackCancel(taskName: String)

    fun trackResult(taskName: String)

    fun flush()
}
