package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailPushUploadCallback
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * The progress of a file upload, handed to the listener of its key through the push dispatcher.
 */
class MailPushDispatcherProcessor : BasePushProcessor<MailPushUploadCallback>() {
    override fun getCommand(): Command = Command.MAIL_UPLOAD_PUSH

    override fun getAdapter(): ProtoAdapter<MailPushUploadCallback> = MailPushUploadCallback.ADAPTER

    override fun onPush(response: MailPushUploadCallback?) {
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
