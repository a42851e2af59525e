/*
 * Treats a setting-change push only as a signal: its fields are not read, and the settings are
 * reloaded through MailServiceManager on the main thread.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailSettingChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailServiceManager

/**
 * The mail settings changed on the server; they are loaded again.
 */
class SettingPushProcessor : BasePushProcessor<MailSettingChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_SETTING_CHANGE

    override fun getAdapter(): ProtoAdapter<MailSettingChangePush> = MailSettingChangePush.ADAPTER

    override fun onPush(response: MailSettingChangePush?) {
        response ?: return
        // No callback is passed, so nothing here learns how the reload ends.
        MailServiceManager.getInstance().reloadSetting(null)
    }
}
