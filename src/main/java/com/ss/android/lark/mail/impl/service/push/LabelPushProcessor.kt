/*
 * Hands the label ids of a label-change push to onLabelsChange on the main thread, the default of
 * BasePushProcessor. FolderPushProcessor feeds the same call with folder ids.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailLabelChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.LabelChangeWatcher

/**
 * Labels changed; told to the label change watchers.
 */
class LabelPushProcessor : BasePushProcessor<MailLabelChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_LABEL_CHANGE

    override fun getAdapter(): ProtoAdapter<MailLabelChangePush> = MailLabelChangePush.ADAPTER

    override fun onPush(response: MailLabelChangePush?) {
        response ?: return
        // The list is passed as decoded, and an empty list still makes the call.
        Watchers.of(LabelChangeWatcher::class.java).onLabelsChange(response.label_ids)
    }
}
