/*
 * Forwards each decoded sync-state push whole to MailPushDispatcher. BasePushProcessor runs onPush
 * on the main thread by default.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailSyncStatePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * The sync state of an account changed; handed to the push dispatcher.
 */
class SyncPushProcessor : BasePushProcessor<MailSyncStatePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_SYNC_STATE

    override fun getAdapter(): ProtoAdapter<MailSyncStatePush> = MailSyncStatePush.ADAPTER

    override fun onPush(response: MailSyncStatePush?) {
        response ?: return
        // The push's fields are not read here; the dispatcher gets the message as decoded.
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
