/*
 * Handles the account-change push by reloading the mail accounts through AccountService, on the
 * main thread by BasePushProcessor's default.
 */
package com.ss.android.lark.mail.impl.service.push.processors

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAccountChangePush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.mail.impl.service.push.BasePushProcessor

/**
 * The mail accounts changed; they are loaded again.
 */
class MailPushProcessorFactory : BasePushProcessor<MailAccountChangePush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_ACCOUNT_CHANGE

    override fun getAdapter(): ProtoAdapter<MailAccountChangePush> = MailAccountChangePush.ADAPTER

    override fun onPush(response: MailAccountChangePush?) {
        response ?: return
        // The push's fields are ignored and no callback is passed, so any account change, whatever
        // its content, triggers the same reload.
        AccountService.getInstance().loadAccounts(null)
    }
}
