/*
 * Marks each thread of a read-status push as read by calling markThreadsAsRead once per thread id,
 * on the main thread by default.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailReadStatusPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.local.MessageListWatcher

/**
 * Threads were read elsewhere; the shown lists mark them read.
 */
class ReadStatusPushProcessor : BasePushProcessor<MailReadStatusPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_READ_STATUS

    override fun getAdapter(): ProtoAdapter<MailReadStatusPush> = MailReadStatusPush.ADAPTER

    override fun onPush(response: MailReadStatusPush?) {
        response ?: return
        // Three ids make three calls, each looking up Watchers.of again, and an empty list makes
        // none.
        response.thread_ids.forEach { Watchers.of(MessageListWatcher::class.java).markThreadsAsRead(it) }
    }
}
