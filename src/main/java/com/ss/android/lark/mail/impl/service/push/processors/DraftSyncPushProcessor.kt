/*
 * Forwards each decoded draft-sync push whole to MailPushDispatcher. It keeps BasePushProcessor's
 * defaults, so pushes from the server pipe are taken and handled on the main thread.
 */
package com.ss.android.lark.mail.impl.service.push.processors

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailDraftSyncPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher
import com.ss.android.lark.mail.impl.service.push.BasePushProcessor

/**
 * A draft was synced with the server; handed to the push dispatcher.
 */
class DraftSyncPushProcessor : BasePushProcessor<MailDraftSyncPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_DRAFT_SYNC

    override fun getAdapter(): ProtoAdapter<MailDraftSyncPush> = MailDraftSyncPush.ADAPTER

    override fun onPush(response: MailDraftSyncPush?) {
        response ?: return
        // The message's fields are not read before it is forwarded.
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
