/*
 * Passes the folder ids of a folder-change push to onLabelsChange, the same call
 * LabelPushProcessor makes with label ids, so watchers get both in one list type.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailFolderChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.LabelChangeWatcher

/**
 * Folders changed; folders are labels to their watchers.
 */
class FolderPushProcessor : BasePushProcessor<MailFolderChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_FOLDER_CHANGE

    override fun getAdapter(): ProtoAdapter<MailFolderChangePush> = MailFolderChangePush.ADAPTER

    override fun onPush(response: MailFolderChangePush?) {
        // A null push is dropped here, since the Java signature of onPush allows null.
        response ?: return
        Watchers.of(LabelChangeWatcher::class.java).onLabelsChange(response.folder_ids)
    }
}
