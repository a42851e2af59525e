/*
 * Forwards each decoded OAuth-status push, unread, to MailPushDispatcher on the main thread, the
 * default of BasePushProcessor.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailOauthStatusPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * The OAuth state of a third-party account changed; handed to the push dispatcher.
 */
class OauthStatusPushProcessor : BasePushProcessor<MailOauthStatusPush>() {
    /**
     * The command is also named in the log line that dispatch writes when decoding fails.
     */
    override fun getCommand(): Command = Command.MAIL_PUSH_OAUTH_STATUS

    override fun getAdapter(): ProtoAdapter<MailOauthStatusPush> = MailOauthStatusPush.ADAPTER

    override fun onPush(response: MailOauthStatusPush?) {
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
