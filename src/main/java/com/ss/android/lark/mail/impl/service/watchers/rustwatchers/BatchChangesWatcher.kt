package com.ss.android.lark.mail.impl.service.watchers.rustwatchers

import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskResponse
import com.ss.android.lark.mail.impl.core.Watchers

/**
 * Told of a batch change of the stranger inbox, from its request to its end. A sender calls the
 * request steps (pausePushAndPostRequest, startPushChanges, reset) and the pushed progress
 * (onBatchChanges) on the notifier, which tells every registered watcher.
 */
open class BatchChangesWatcher {
    open fun onStrangerMigrationRequestStart(action: Action, retryTask: Runnable, isRetry: Boolean) {}

    open fun onStrangerMigrationRequestSuccess(sessionID: String?, action: Action) {}

    open fun onStrangerMigrationRequestError() {}

    open fun onStrangerMigrationUserCancel() {}

    open fun onStrangerMigrationChange(sessionID: String, status: MailGetLongRunningTaskResponse?) {}

    /** The batch request is about to be sent; retryTask sends it again. */
    fun pausePushAndPostRequest(action: Action, retryTask: Runnable, isRetry: Boolean) =
        onStrangerMigrationRequestStart(action, retryTask, isRetry)

    /** The request was accepted; the server's progress comes under sessionId. */
    fun startPushChanges(sessionId: String?, action: Action) = onStrangerMigrationRequestSuccess(sessionId, action)

    /** The request failed. */
    fun reset() = onStrangerMigrationRequestError()

    fun onBatchChanges(sessionId: String?, task: MailGetLongRunningTaskResponse?) {
        if (sessionId != null) {
            onStrangerMigrationChange(sessionId, task)
        }
    }

    /** The notifier that Watchers hands to senders. */
    class Notifier : BatchChangesWatcher() {
        private val watchers get() = Watchers.watchersOf(BatchChangesWatcher::class.java)

        override fun onStrangerMigrationRequestStart(action: Action, retryTask: Runnable, isRetry: Boolean) =
            watchers.forEach { it.onStrangerMigrationRequestStart(action, retryTask, isRetry) }

        override fun onStrangerMigrationRequestSuccess(sessionID: String?, action: Action) =
            watchers.forEach { it.onStrangerMigrationRequestSuccess(sessionID, action) }

        override fun onStrangerMigrationRequestError() = watchers.forEach { it.onStrangerMigrationRequestError() }

        override fun onStrangerMigrationUserCancel() = watchers.forEach { it.onStrangerMigrationUserCancel() }

        override fun onStrangerMigrationChange(sessionID: String, status: MailGetLongRunningTaskResponse?) =
            watchers.forEach { it.onStrangerMigrationChange(sessionID, status) }
    }
}
