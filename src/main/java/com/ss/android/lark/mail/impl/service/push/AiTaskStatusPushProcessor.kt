/*
 * Receives AI task status pushes for its command, decodes them with the response's proto adapter,
 * and forwards them to the AI task status watchers.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.AiTaskStatusWatcher

class AiTaskStatusPushProcessor: BasePushProcessor<MailAITaskStatusPushResponse>() {

    override fun getCommand(): Command {
        return Command.MAIL_AI_TASK_STATUS_PUSH
    }

    override fun getAdapter(): ProtoAdapter<MailAITaskStatusPushResponse> {
        return MailAITaskStatusPushResponse.ADAPTER;
    }

    override fun onPush(response: MailAITaskStatusPushResponse?) {
        // A null response or a missing status payload is dropped silently, before anything is
        // logged.
        response ?: return
        val aiTaskStatus = response.mail_ai_task_status ?: return
        Log.i(getCommand().name, "on Push, sessionID=${aiTaskStatus.session_id}, seqID=${aiTaskStatus.seq_id}, status=${aiTaskStatus.status?.name}, content=${aiTaskStatus.content?.length}")
        // Only pushes that carry both a session id and a status reach the watchers; others are
        // logged and dropped. The whole response is forwarded, not just the status.
        if (aiTaskStatus.session_id != null && aiTaskStatus.status != null) {
            Watchers.of(AiTaskStatusWatcher::class.java).onAITaskStatusChange(response)
        }
    }

    override fun handleOnMainThread(): Boolean {
        return false
    }

    companion object
}
