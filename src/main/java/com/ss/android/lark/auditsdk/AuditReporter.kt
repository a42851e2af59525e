/*
 * Declares the audit reporting contract. Several convenience methods have default bodies that
 * build an AuditRecord of kind event, error or warning and forward it to logEvent. Implementers
 * must supply logEvent and the remaining abstract reporting, tracking, flush and IM audit methods.
 * reportRecord passes its record straight to logEvent.
 */
package com.ss.android.lark.auditsdk

import com.ss.android.lark.audit.AuditRecord

interface AuditReporter {
    fun reportRecord(record: AuditRecord) = logEvent(record)

    fun logEvent(auditEventBuilder: AuditRecord)

    fun reportEvent(eventName: String)

    fun reportEventWithValue(eventName: String, value: String)

    /**
     * The caller-chosen valueName becomes a map key beside "detail". If valueName equals "detail",
     * mapOf keeps the later pair, so value replaces eventDetail.
     */
    fun reportEventDetail(eventName: String, eventDetail: String, valueName: String, value: String) =
        logEvent(AuditRecord("event", eventName, mapOf("detail" to eventDetail, valueName to value)))

    fun reportError(eventName: String)

    /**
     * Unlike the detail variants, this method always stores the value under the fixed key "value".
     */
    fun reportErrorWithValue(eventName: String, value: String) = logEvent(AuditRecord("error", eventName, mapOf("value" to value)))

    fun reportErrorDetail(eventName: String, eventDetail: String, valueName: String, value: String) =
        logEvent(AuditRecord("error", eventName, mapOf("detail" to eventDetail, valueName to value)))

    fun reportWarning(eventName: String)

    fun reportWarningWithValue(eventName: String, value: String) = logEvent(AuditRecord("warning", eventName, mapOf("value" to value)))

    fun reportWarningDetail(eventName: String, eventDetail: String, valueName: String, value: String) =
        logEvent(AuditRecord("warning", eventName, mapOf("detail" to eventDetail, valueName to value)))

    fun reportInfo(eventName: String)

    fun reportInfoWithValue(eventName: String?, value: String)

    fun trackStart(taskName: String)

    fun trackEnd(taskName: String)

    fun trackCancel(taskName: String)

    fun trackResult(taskName: String)

    fun flush()

    /** The IM's audited operations: the chat they were made in, and what they were made on. */
    fun auditPreviewFileEvent(chatId: String?, fileId: String, fileName: String, fileType: String)

    fun auditCopyEvent(chatId: String?, messageType: String)

    fun auditSaveToDriveEvent(chatId: String?, fileId: String, fileType: String, fileName: String)

    fun auditEditImageEvent(chatId: String?, imageId: String)

    fun auditFileOpenBy3rdAppEvent(chatId: String?, fileId: String, fileType: String, fileName: String)
}
