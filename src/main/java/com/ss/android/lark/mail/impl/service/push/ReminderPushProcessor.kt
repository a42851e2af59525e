/*
 * Forwards each decoded reminder push, unread, to MailPushDispatcher. BasePushProcessor's defaults
 * run this on the main thread and drop pushes that fail to decode.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailReminderPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * A mail reminder is due; handed to the push dispatcher.
 */
class ReminderPushProcessor : BasePushProcessor<MailReminderPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_REMINDER

    override fun getAdapter(): ProtoAdapter<MailReminderPush> = MailReminderPush.ADAPTER

    override fun onPush(response: MailReminderPush?) {
        // A null push is dropped before the dispatcher is reached.
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
