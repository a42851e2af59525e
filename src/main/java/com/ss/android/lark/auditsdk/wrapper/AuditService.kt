/*
 * Sends audit records to AuditManager through a single shared AuditService that implements
 * AuditReporter. Plain reports and tracking calls build their record synchronously on the caller's
 * thread and log it at once. Chat-scoped events first reject a null chat id on the caller's
 * thread, except image edits, which go through with no check. They then hand an immutable Runnable
 * to the default fixed thread pool, which looks up the chat type and builds the record there. As a
 * result, these records reach AuditManager later than the call and in no set order relative to the
 * synchronous ones.
 */
package com.ss.android.lark.auditsdk.wrapper

import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.audit.AuditRecord
import com.ss.android.lark.auditsdk.AuditDependencies
import com.ss.android.lark.auditsdk.AuditReporter
import com.ss.android.lark.auditsdk.IAuditModuleDependency
import com.ss.android.lark.log.Log

/**
 * The constructor is private, so every caller shares the one instance reached through the
 * companion; the class holds no fields of its own.
 */
class AuditService private constructor() : AuditReporter {
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first readers block until a single AuditService has
         * been built, so two instances never exist.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AuditService()
        }

        /**
         * Delegating to the lazy value means the instance is created on first read of this
         * property, not when the companion loads.
         */
        val instance: AuditService by lazyInstance
    }

    //region audit event
    override fun reportEvent(url: String) {
        // Runs entirely on the caller's thread, with no chat lookup and no pool hop.
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildEventRecord(url))
    }

    override fun reportEventWithValue(originKey: String, ocrResultLength: String) {
        AuditManager.getInstance()
            .logEvent(EasterEggStatistics.buildEventRecordWithValue(originKey, ocrResultLength))
    }

    override fun auditPreviewFileEvent(chatId: String?, fileId: String, fileName: String, fileType: String) {
        // Checked before scheduling, so a null chat id costs no task; the event is dropped and
        // only an error log remains.
        if (chatId == null) {
            Log.e("AuditService", "audit preview file event, chatId is null")
            return
        }
        // The method returns as soon as the task is queued; the chat-type lookup and logEvent
        // happen later on a pool thread.
        CoreThreadPool.getDefault().getFixedThreadPool()
            .execute(
                PreviewFileEventTask(
                    chatId,
                    fileId,
                    fileName,
                    fileType
                )
            )
    }

    override fun reportError(key: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildErrorRecord(key))

    }

    override fun auditCopyEvent(chatId: String?, messageType: String) {
        if (chatId == null) {
            Log.e("AuditService", "audit copy event, chatId is null")
            return
        }
        // The message type travels in the task's value field and becomes the copy record's last
        // argument.
        CoreThreadPool.getDefault().getFixedThreadPool().execute(
            CopyEventTask(
                chatId,
                messageType
            )
        )
    }

    override fun auditSaveToDriveEvent(chatId: String?, fileId: String, fileType: String, fileName: String) {
        if (chatId == null) {
            Log.e("AuditService", "audit save drive event, chatId is null")
            return
        }
        // The task's constructor takes the type before the id, so the arguments are passed in that
        // order and not in this method's own parameter order.
        CoreThreadPool.getDefault().getFixedThreadPool().execute(
            SaveToDriveEventTask(
                chatId,
                fileType,
                fileId,
                fileName
            )
        )
    }

    override fun reportWarning(key: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildWarningRecord(key))
    }

    /**
     * There is no null guard here, unlike the sibling methods; a null chat id is passed through
     * and handled inside the task.
     */
    override fun auditEditImageEvent(chatId: String?, imageId: String) {
        CoreThreadPool.getDefault().getFixedThreadPool().execute(EditImageEventTask(chatId, imageId))
    }

    override fun auditFileOpenBy3rdAppEvent(chatId: String?, fileId: String, fileType: String, fileName: String) {
        if (chatId == null) {
            Log.e("AuditService", "audit open by 3rd app event, chatId is null")
            return
        }
        CoreThreadPool.getDefault().getFixedThreadPool().execute(
            OpenBy3rdAppEventTask(
                chatId,
                fileId,
                fileType,
                fileName
            )
        )
    }

    override fun reportInfo(key: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildInfoRecord(key))
    }

    override fun reportInfoWithValue(chatId: String?, url: String) {
        // Only a null id is dropped at this point; an unknown chat type is still recorded by
        // LinkClickEventTask.
        if (chatId == null) {
            Log.e("AuditService", "audit link click event, chatId is null")
            return
        }
        CoreThreadPool.getDefault().getFixedThreadPool().execute(
            LinkClickEventTask(
                chatId,
                url
            )
        )
    }

    override fun trackStart(key: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildStartRecord(key))
    }

    override fun trackEnd(appId: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildEndRecord(appId))
    }

    override fun trackCancel(currentPage: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildCancelRecord(currentPage))
    }

    override fun trackResult(currentPage: String) {
        AuditManager.getInstance().logEvent(EasterEggStatistics.buildResultRecord(currentPage))
    }
    //endregion

    override fun flush() {
        // Only records already handed to AuditManager are covered; tasks still waiting in the
        // thread pool log their records after this returns.
        AuditManager.getInstance().flush()
    }

    override fun logEvent(auditEventBuilder: AuditRecord) {
        // The caller's prebuilt record is passed through unchanged, with no lookup or threading.
        AuditManager.getInstance().logEvent(auditEventBuilder)
    }

    private class PreviewFileEventTask internal constructor(
        private val chatId: String,
        private val fileId: String,
        private val fileName: String,
        private val fileType: String
    ) : Runnable {
        override fun run() {
            val chatType: IAuditModuleDependency.ChatType =
                AuditDependencies.getInstance().getChatTypeByChatId(chatId)
            // An identity comparison is enough because ChatType values are compared against the
            // UNKNOWN constant; an unresolved chat drops the event with an error log.
            if (chatType === IAuditModuleDependency.ChatType.UNKNOWN) {
                Log.e("AuditService", "audit preview file event, chat type is unknown")
                return
            }
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildPreviewFileRecord(
                    chatId,
                    chatType,
                    fileId,
                    fileName,
                    fileType
                )
            )
        }

    }

    /**
     * value holds the message type given to auditCopyEvent.
     */
    private class CopyEventTask internal constructor(private val chatId: String, private val value: String) :
        Runnable {
        override fun run() {
            val chatType: IAuditModuleDependency.ChatType =
                AuditDependencies.getInstance().getChatTypeByChatId(chatId)
            if (chatType === IAuditModuleDependency.ChatType.UNKNOWN) {
                Log.e("AuditService", "audit copy event, chat type is unknown")
                return
            }
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildCopyRecord(
                    chatId,
                    chatType,
                    value
                )
            )
        }

    }

    private class SaveToDriveEventTask internal constructor(
        private val chatId: String,
        private val fileType: String,
        private val fileId: String,
        private val fileName: String
    ) : Runnable {
        override fun run() {
            val chatType: IAuditModuleDependency.ChatType =
                AuditDependencies.getInstance().getChatTypeByChatId(chatId)
            // Same rule as the other tasks: an UNKNOWN type means nothing is logged for this save.
            if (chatType === IAuditModuleDependency.ChatType.UNKNOWN) {
                Log.e("AuditService", "audit save drive event, chat type is unknown")
                return
            }
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildSaveToDriveRecord(
                    chatId,
                    chatType,
                    fileType,
                    fileId,
                    fileName
                )
            )
        }

    }

    private class EditImageEventTask internal constructor(private val chatId: String?, private val imageId: String) :
        Runnable {
        override fun run() {
            // Starting from UNKNOWN lets a null chat id still produce a record instead of being
            // dropped.
            var chatType: IAuditModuleDependency.ChatType = IAuditModuleDependency.ChatType.UNKNOWN
            if (chatId == null) {
                Log.w("AuditService", "audit edit image event, chat id is null")
            } else {
                chatType = AuditDependencies.getInstance().getChatTypeByChatId(chatId)
                // Only a warning is logged here and there is no return, so an unresolved chat is
                // still recorded with UNKNOWN.
                if (chatType === IAuditModuleDependency.ChatType.UNKNOWN) {
                    Log.w("AuditService", "audit edit image event, chat type is unknown")
                }
            }
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildEditImageRecord(
                    chatId ?: "",
                    chatType,
                    imageId
                )
            )
        }

    }

    private class OpenBy3rdAppEventTask internal constructor(
        private val chatId: String,
        private val fileId: String,
        private val fileType: String,
        private val fileName: String
    ) : Runnable {
        override fun run() {
            val chatType: IAuditModuleDependency.ChatType =
                AuditDependencies.getInstance().getChatTypeByChatId(chatId)
            // An unknown chat type drops the third-party-open event, as in the preview and save
            // tasks.
            if (chatType === IAuditModuleDependency.ChatType.UNKNOWN) {
                Log.e("AuditService", "audit open by 3rd app event, chat type is unknown")
                return
            }
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildOpen3rdAppRecord(
                    chatId,
                    chatType,
                    fileId,
                    fileType,
                    fileName
                )
            )
        }

    }

    /**
     * Chat type is looked up and recorded as resolved, and a link click is never dropped for an
     * unknown chat.
     */
    private class LinkClickEventTask internal constructor(private val chatId: String, private val value: String) :
        Runnable {
        override fun run() {
            AuditManager.getInstance().logEvent(
                EasterEggStatistics.buildLinkClickRecord(
                    chatId,
                    AuditDependencies.getInstance().getChatTypeByChatId(chatId),
                    value
                )
            )
        }

    }

}
