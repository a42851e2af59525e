/*
 * Makes AuditRecords for the audit log, each with a type string for its kind and a name, and for
 * IM actions a map of values. Each IM record starts from the chat id and the chat type, then adds
 * the action's own keys. Every record is stamped with the time it is built, not the time it is
 * sent.
 */
package com.ss.android.lark.auditsdk.wrapper

import com.ss.android.lark.audit.AuditRecord
import com.ss.android.lark.auditsdk.IAuditModuleDependency

/** Builds the records of the audit log, by kind. */
object EasterEggStatistics {
    fun buildEventRecord(name: String) = AuditRecord("event", name, null)

    /**
     * The value is stored under the key "value".
     */
    fun buildEventRecordWithValue(name: String, value: String) = AuditRecord("event", name, mapOf("value" to value))

    fun buildErrorRecord(name: String) = AuditRecord("error", name, null)

    fun buildWarningRecord(name: String) = AuditRecord("warning", name, null)

    fun buildInfoRecord(name: String) = AuditRecord("info", name, null)

    /**
     * The four track kinds all use the task name as the record name.
     */
    fun buildStartRecord(task: String) = AuditRecord("track_start", task, null)

    fun buildEndRecord(task: String) = AuditRecord("track_end", task, null)

    fun buildCancelRecord(task: String) = AuditRecord("track_cancel", task, null)

    fun buildResultRecord(task: String) = AuditRecord("track_result", task, null)

    fun buildPreviewFileRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, fileId: String, fileName: String, fileType: String) =
        AuditRecord("im", "preview_file", chat(chatId, chatType) + mapOf("file_id" to fileId, "file_name" to fileName, "file_type" to fileType))

    fun buildCopyRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, messageType: String) =
        AuditRecord("im", "copy", chat(chatId, chatType) + mapOf("message_type" to messageType))

    /**
     * Takes the file type before the id and name, unlike the preview record; the map keys come out
     * the same.
     */
    fun buildSaveToDriveRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, fileType: String, fileId: String, fileName: String) =
        AuditRecord("im", "save_to_drive", chat(chatId, chatType) + mapOf("file_id" to fileId, "file_name" to fileName, "file_type" to fileType))

    fun buildEditImageRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, imageId: String) =
        AuditRecord("im", "edit_image", chat(chatId, chatType) + mapOf("image_id" to imageId))

    fun buildOpen3rdAppRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, fileId: String, fileType: String, fileName: String) =
        AuditRecord("im", "open_by_3rd_app", chat(chatId, chatType) + mapOf("file_id" to fileId, "file_name" to fileName, "file_type" to fileType))

    fun buildLinkClickRecord(chatId: String, chatType: IAuditModuleDependency.ChatType, url: String) =
        AuditRecord("im", "link_click", chat(chatId, chatType) + mapOf("url" to url))

    /**
     * The chat type is written by its enum name, for example GROUP. The + merges keep the chat
     * keys first, and no action key overlaps them.
     */
    private fun chat(chatId: String, chatType: IAuditModuleDependency.ChatType) =
        mapOf("chat_id" to chatId, "chat_type" to chatType.name)
}
