package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailChatPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * A chat that mail was shared to changed; handed to the push dispatcher.
 */
class ChatPushProcessor : BasePushProcessor<MailChatPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_CHAT_CHANGE

    override fun getAdapter(): ProtoAdapter<MailChatPush> = MailChatPush.ADAPTER

    override fun onPush(response: MailChatPush?) {
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
