/*
 * Turns the contact-added push into an onContactAdded call carrying the added address.
 * BasePushProcessor's defaults stay in place, so onPush runs on the main thread after dispatch
 * decodes the bytes.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailContactAddedPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.local.LocalChangeWatcher

/**
 * A sender was added to the contacts; told to the local change watchers.
 */
class ContactPushProcessor : BasePushProcessor<MailContactAddedPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_CONTACT_ADDED

    override fun getAdapter(): ProtoAdapter<MailContactAddedPush> = MailContactAddedPush.ADAPTER

    override fun onPush(response: MailContactAddedPush?) {
        response ?: return
        // Only onContactAdded is called, never the deprecated onLegacyAddressChange.
        Watchers.of(LocalChangeWatcher::class.java).onContactAdded(response.address)
    }
}
