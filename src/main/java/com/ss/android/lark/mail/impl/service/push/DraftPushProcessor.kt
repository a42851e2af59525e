/*
 * Forwards each decoded draft-change push, unread, to MailPushDispatcher. With BasePushProcessor's
 * default settings, the forward happens on the main thread.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailDraftChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * A draft changed; handed to the push dispatcher.
 */
class DraftPushProcessor : BasePushProcessor<MailDraftChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_DRAFT_CHANGE

    /**
     * Bytes this adapter cannot decode are logged and dropped in dispatch, before onPush is
     * reached.
     */
    override fun getAdapter(): ProtoAdapter<MailDraftChangePush> = MailDraftChangePush.ADAPTER

    override fun onPush(response: MailDraftChangePush?) {
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
