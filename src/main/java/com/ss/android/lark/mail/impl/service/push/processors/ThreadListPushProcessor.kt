/*
 * Hands a single-thread change push to onThreadChange with the push's label ids and thread id, on
 * the main thread by BasePushProcessor's default. ThreadPushProcessor covers changes of many
 * threads.
 */
package com.ss.android.lark.mail.impl.service.push.processors

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailThreadChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.push.BasePushProcessor
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.ThreadChangeWatcher

/**
 * One thread changed; told to the thread change watchers.
 */
class ThreadListPushProcessor : BasePushProcessor<MailThreadChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_THREAD_CHANGE

    override fun getAdapter(): ProtoAdapter<MailThreadChangePush> = MailThreadChangePush.ADAPTER

    override fun onPush(response: MailThreadChangePush?) {
        response ?: return
        // Label ids come first and the thread id second, the order onThreadChange declares.
        Watchers.of(ThreadChangeWatcher::class.java).onThreadChange(response.label_ids, response.thread_id)
    }
}
