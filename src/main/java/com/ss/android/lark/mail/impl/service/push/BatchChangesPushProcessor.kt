/*
 * Handles batch-change result pushes. Each push is logged with its scene, session and formatted
 * task status, then routed by scene. Only the stranger scene reaches the batch change watchers;
 * every other scene is logged and ignored.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailBatchChanges
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.BatchChangesWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.BatchStatusFormatter

/**
 * 批量变更结果推送处理器
 */
class BatchChangesPushProcessor : BasePushProcessor<MailBatchChanges>() {

    override fun getCommand(): Command {
        return Command.MAIL_BATCH_CHANGES_RESULT_PUSH
    }

    override fun getAdapter(): ProtoAdapter<MailBatchChanges> {
        return MailBatchChanges.ADAPTER
    }

    override fun onPush(changes: MailBatchChanges) {
        // The status string is built before dispatch, so every push is logged whatever its scene.
        val statusMsg = "scene=${changes.scene}, session_id=${changes.session_id}, status=${BatchStatusFormatter.formatted(changes.task)}"
        Log.i(getCommand().name, statusMsg)
        when (changes.scene) {
            MailBatchChanges.Scene.STRANGER -> {
                // Watchers receive only the session id and the task, not the scene.
                Watchers.of(BatchChangesWatcher::class.java).onBatchChanges(changes.session_id, changes.task)
            }
            else -> {
            }
        }
    }

    override fun handleOnMainThread(): Boolean {
        return false
    }

    companion object
}
